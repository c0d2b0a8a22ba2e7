/*
 * Declares a final class of 773 public int constants, one per name. Each value is an integer
 * literal, so every field is a compile-time constant. The values rise by exactly one from each
 * field to the next, from 2131361792 for ALT to 2131362564 for wrap_content. The names follow
 * plain character-code order: uppercase letters sort before the underscore, and the underscore
 * sorts before lowercase letters. As a result, the position of a name in the sorted list gives its
 * value. Nothing in the class reads or changes any of these values; it only holds them.
 */
package app.resources;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one. Every member is static, so code reaches a value as ResourceIds.NAME
 * without creating an instance.
 */
public final class ResourceIds {

    /**
     * Each field here is a constant variable, so the compiler copies its literal into any class
     * that reads it. Changing a value here has no effect on an already compiled caller until that
     * caller is rebuilt. For the same reason, reading a field does not trigger initialization of
     * this class. Within the run, the field at position n (counting from 1) holds 2131361792 + (n
     * - 1). For example, SYM at position 6 holds 2131361792 + 5 = 2131361797.
     */
    public static final int ALT = 2131361792;

    public static final int CTRL = 2131361793;

    public static final int FUNCTION = 2131361794;

    public static final int META = 2131361795;

    public static final int SHIFT = 2131361796;

    public static final int SYM = 2131361797;

    /**
     * action0 comes right after SYM because every uppercase letter has a lower character code than
     * any lowercase letter. So all six uppercase names come first, and action0 is seventh:
     * 2131361792 + 6 = 2131361798.
     */
    public static final int action0 = 2131361798;

    /**
     * action_bar follows action0 because the digit 0 (code 48) sorts before the underscore (code
     * 95). Their values differ by one: 2131361798, then 2131361799.
     */
    public static final int action_bar = 2131361799;

    public static final int action_bar_activity_content = 2131361800;

    public static final int action_bar_container = 2131361801;

    public static final int action_bar_root = 2131361802;

    public static final int action_bar_spinner = 2131361803;

    public static final int action_bar_subtitle = 2131361804;

    public static final int action_bar_title = 2131361805;

    public static final int action_container = 2131361806;

    public static final int action_context_bar = 2131361807;

    public static final int action_divider = 2131361808;

    public static final int action_image = 2131361809;

    public static final int action_menu_divider = 2131361810;

    public static final int action_menu_presenter = 2131361811;

    public static final int action_mode_bar = 2131361812;

    public static final int action_mode_bar_stub = 2131361813;

    public static final int action_mode_close_button = 2131361814;

    public static final int action_text = 2131361815;

    public static final int actions = 2131361816;

    public static final int activity_chooser_view_content = 2131361817;

    public static final int add = 2131361818;

    public static final int address = 2131361819;

    public static final int address_label = 2131361820;

    public static final int address_text = 2131361821;

    public static final int adjust_height = 2131361822;

    public static final int adjust_width = 2131361823;

    public static final int alertTitle = 2131361824;

    /**
     * all follows alertTitle because, after the shared "al", 'e' sorts before 'l'. It takes the
     * next value, 2131361825.
     */
    public static final int all = 2131361825;

    public static final int always = 2131361826;

    public static final int animal_id = 2131361827;

    public static final int animal_image = 2131361828;

    public static final int animal_info = 2131361829;

    public static final int appt_type_item = 2131361830;

    public static final int appts_recycler = 2131361831;

    public static final int assign_button_text = 2131361832;

    public static final int async = 2131361833;

    public static final int auto = 2131361834;

    public static final int avatar_container = 2131361835;

    public static final int background_button_view = 2131361836;

    public static final int barrier = 2131361837;

    public static final int base_item_drug_notes = 2131361838;

    public static final int beginning = 2131361839;

    public static final int birthday = 2131361840;

    public static final int birthday_layout = 2131361841;

    public static final int bits_temp = 2131361842;

    public static final int bits_weight = 2131361843;

    /**
     * The bitv_ names come straight after the bits_ names because 's' sorts before 'v'.
     * bits_weight holds 2131361843, so bitv_condition_name_med holds 2131361844.
     */
    public static final int bitv_condition_name_med = 2131361844;

    public static final int bitv_contact_person = 2131361845;

    public static final int bitv_date_incident = 2131361846;

    public static final int bitv_date_med = 2131361847;

    public static final int bitv_date_vet_visit = 2131361848;

    public static final int bitv_detail_appt_incident = 2131361849;

    public static final int bitv_detail_appt_vet_visit = 2131361850;

    public static final int bitv_location_vet_visit = 2131361851;

    public static final int bitv_notes_appt = 2131361852;

    public static final int bitv_notes_med = 2131361853;

    public static final int bitv_pass_away = 2131361854;

    public static final int bitv_prof_seen = 2131361855;

    public static final int bitv_solution_med = 2131361856;

    public static final int bitv_time_incident = 2131361857;

    public static final int bitv_time_vet_visit = 2131361858;

    public static final int bitv_type_of_appts_vet_visit = 2131361859;

    public static final int bitv_type_of_incident = 2131361860;

    public static final int blocking = 2131361861;

    public static final int bottom = 2131361862;

    public static final int breed = 2131361863;

    /**
     * btnCancel and btnSelected sort ahead of btn_change_organization because the uppercase 'C'
     * (67) and 'S' (83) both come before the underscore (95). That is why the run 2131361864 to
     * 2131361868 ends before btn_change_organization takes 2131361869.
     */
    public static final int btnCancel = 2131361864;

    public static final int btnDeletePet = 2131361865;

    public static final int btnHidePet = 2131361866;

    public static final int btnPetPassedAway = 2131361867;

    public static final int btnSelected = 2131361868;

    public static final int btn_change_organization = 2131361869;

    public static final int btn_change_shelters = 2131361870;

    public static final int btn_incidents_pet = 2131361871;

    public static final int btn_medical_conditions_pet = 2131361872;

    public static final int btn_medications_pet = 2131361873;

    public static final int btn_spec_visit_pet = 2131361874;

    public static final int btn_surgeries_pet = 2131361875;

    public static final int btn_vaccination_pet = 2131361876;

    public static final int btn_vet_visits = 2131361877;

    public static final int btn_weight_pet = 2131361878;

    /**
     * buttonPanel precedes button_add for the same reason: 'P' sorts before '_'. Their values are
     * 2131361879 and 2131361880.
     */
    public static final int buttonPanel = 2131361879;

    public static final int button_add = 2131361880;

    public static final int button_add_an_incident = 2131361881;

    public static final int button_add_appt_pet = 2131361882;

    public static final int button_add_health_info = 2131361883;

    public static final int button_add_output = 2131361884;

    public static final int button_add_spec_visit = 2131361885;

    public static final int button_add_text = 2131361886;

    public static final int button_add_vaccination = 2131361887;

    public static final int button_add_vet_visit = 2131361888;

    public static final int button_already_foster = 2131361889;

    public static final int button_assign_animal = 2131361890;

    public static final int button_cancel = 2131361891;

    public static final int button_container = 2131361892;

    public static final int button_enter = 2131361893;

    public static final int button_interested = 2131361894;

    public static final int button_neutral = 2131361895;

    public static final int button_pet_owner = 2131361896;

    public static final int button_positive = 2131361897;

    public static final int button_search = 2131361898;

    public static final int button_set_up = 2131361899;

    public static final int button_text = 2131361900;

    public static final int calendar_layout = 2131361901;

    public static final int cancel_action = 2131361902;

    public static final int care_icon = 2131361903;

    public static final int care_layout = 2131361904;

    public static final int center = 2131361905;

    public static final int center_horizontal = 2131361906;

    public static final int center_vertical = 2131361907;

    public static final int chains = 2131361908;

    public static final int change_image = 2131361909;

    public static final int check_button = 2131361910;

    public static final int checkbox = 2131361911;

    public static final int chronometer = 2131361912;

    public static final int circleView = 2131361913;

    public static final int clip_horizontal = 2131361914;

    public static final int clip_vertical = 2131361915;

    public static final int close_button = 2131361916;

    public static final int coast_label = 2131361917;

    public static final int collapseActionView = 2131361918;

    public static final int colour = 2131361919;

    public static final int company_name = 2131361920;

    public static final int contact_label = 2131361921;

    public static final int contact_person = 2131361922;

    public static final int contact_person_item = 2131361923;

    public static final int contact_text = 2131361924;

    public static final int container = 2131361925;

    public static final int content = 2131361926;

    public static final int contentPanel = 2131361927;

    public static final int coordinator = 2131361928;

    public static final int cost = 2131361929;

    public static final int coughing_item = 2131361930;

    public static final int coughing_layout = 2131361931;

    public static final int coughing_radio_group = 2131361932;

    public static final int current_appts_layout = 2131361933;

    public static final int custom = 2131361934;

    public static final int customPanel = 2131361935;

    public static final int dark = 2131361936;

    public static final int data_time_text = 2131361937;

    public static final int date = 2131361938;

    public static final int date_end = 2131361939;

    public static final int date_item = 2131361940;

    public static final int date_start = 2131361941;

    public static final int decor_content_parent = 2131361942;

    public static final int default_activity_button = 2131361943;

    public static final int design_bottom_sheet = 2131361944;

    public static final int design_menu_item_action_area = 2131361945;

    public static final int design_menu_item_action_area_stub = 2131361946;

    public static final int design_menu_item_text = 2131361947;

    public static final int design_navigation_view = 2131361948;

    public static final int detail_item = 2131361949;

    public static final int dimensions = 2131361950;

    public static final int direct = 2131361951;

    public static final int disableHome = 2131361952;

    public static final int doc_name = 2131361953;

    public static final int dont_have_code_layout = 2131361954;

    public static final int dosage = 2131361955;

    public static final int drug_name = 2131361956;

    public static final int duration = 2131361957;

    public static final int edit_query = 2131361958;

    public static final int ef_imagepicker_fragment_placeholder = 2131361959;

    public static final int ef_item_file_type_indicator = 2131361960;

    public static final int ef_snackbar = 2131361961;

    public static final int ef_snackbar_btn_action = 2131361962;

    public static final int ef_snackbar_txt_bottom_caption = 2131361963;

    public static final int email = 2131361964;

    public static final int email_error = 2131361965;

    public static final int email_label = 2131361966;

    public static final int email_text = 2131361967;

    public static final int empty_image = 2131361968;

    public static final int empty_layout = 2131361969;

    public static final int empty_text_current_appt = 2131361970;

    public static final int end = 2131361971;

    public static final int end_padder = 2131361972;

    public static final int enterAlways = 2131361973;

    public static final int enterAlwaysCollapsed = 2131361974;

    public static final int et_animal_id = 2131361975;

    public static final int et_cost_vet_visit = 2131361976;

    public static final int et_country_name = 2131361977;

    public static final int et_email = 2131361978;

    public static final int et_facebook_page = 2131361979;

    public static final int et_federation = 2131361980;

    public static final int et_instagram_page = 2131361981;

    public static final int et_org_address = 2131361982;

    public static final int et_org_city = 2131361983;

    public static final int et_org_contact = 2131361984;

    public static final int et_org_country = 2131361985;

    public static final int et_org_name = 2131361986;

    public static final int et_org_state = 2131361987;

    public static final int et_password = 2131361988;

    public static final int et_question = 2131361989;

    public static final int et_shelter_code = 2131361990;

    public static final int et_website_page = 2131361991;

    public static final int exitUntilCollapsed = 2131361992;

    public static final int expand_activities_button = 2131361993;

    public static final int expanded_menu = 2131361994;

    public static final int fake_radio = 2131361995;

    public static final int feedings = 2131361996;

    public static final int fill = 2131361997;

    public static final int fill_horizontal = 2131361998;

    public static final int fill_vertical = 2131361999;

    /**
     * The one-step rule holds across the decimal rollover: fill_vertical is 2131361999 and filled
     * is 2131362000. filled sorts after the fill_ names because '_' (95) comes before 'e' (101).
     */
    public static final int filled = 2131362000;

    public static final int fixed = 2131362001;

    public static final int fl_already_owner = 2131362002;

    public static final int fl_already_parent = 2131362003;

    public static final int fl_btn_fecal_score = 2131362004;

    public static final int flavour_item = 2131362005;

    public static final int food_icon = 2131362006;

    public static final int food_layout = 2131362007;

    public static final int forever = 2131362008;

    public static final int foster_image = 2131362009;

    public static final int foster_layout = 2131362010;

    public static final int foster_name = 2131362011;

    public static final int foster_photo = 2131362012;

    public static final int frameLayout = 2131362013;

    public static final int future_appts_layout = 2131362014;

    public static final int future_empty_text_current_appt = 2131362015;

    public static final int future_progress_bar_current_appt = 2131362016;

    public static final int gallery_detail_view_pager = 2131362017;

    public static final int gender = 2131362018;

    public static final int ghost_view = 2131362019;

    public static final int glide_custom_view_target_tag = 2131362020;

    public static final int gone = 2131362021;

    public static final int group_divider = 2131362022;

    public static final int groups = 2131362023;

    public static final int guideline = 2131362024;

    /**
     * guideline sorts before guideline_1 because a name that is a prefix of another comes first.
     * The numbered names that follow sort digit by digit, not by numeric size.
     */
    public static final int guideline_1 = 2131362025;

    public static final int guideline_2 = 2131362026;

    public static final int guideline_3 = 2131362027;

    /**
     * guideline_30 sorts after guideline_3 because guideline_3 is its prefix. It does not come
     * after some guideline_29, as numeric order would place it. Its value is guideline_3 + 1 =
     * 2131362028.
     */
    public static final int guideline_30 = 2131362028;

    public static final int hint_layout = 2131362029;

    public static final int home = 2131362030;

    public static final int homeAsUp = 2131362031;

    public static final int icon = 2131362032;

    public static final int icon_group = 2131362033;

    public static final int icon_only = 2131362034;

    public static final int ifRoom = 2131362035;

    public static final int image = 2131362036;

    public static final int image_delete = 2131362037;

    public static final int image_feedings = 2131362038;

    public static final int image_foster = 2131362039;

    public static final int image_icon = 2131362040;

    public static final int image_icon_sign_up_code = 2131362041;

    public static final int image_interested = 2131362042;

    public static final int image_medication = 2131362043;

    public static final int image_notes = 2131362044;

    public static final int image_output = 2131362045;

    public static final int image_owner = 2131362046;

    public static final int image_top = 2131362047;

    public static final int image_view = 2131362048;

    public static final int image_weight = 2131362049;

    public static final int image_wellness = 2131362050;

    public static final int include_layout = 2131362051;

    public static final int info = 2131362052;

    public static final int invisible = 2131362053;

    public static final int italic = 2131362054;

    public static final int item_touch_helper_previous_elevation = 2131362055;

    public static final int ivBack = 2131362056;

    public static final int iv_block = 2131362057;

    public static final int iv_del_photo = 2131362058;

    public static final int iv_empty_list = 2131362059;

    public static final int iv_fecal_arrow = 2131362060;

    public static final int iv_fecal_type = 2131362061;

    public static final int iv_flag = 2131362062;

    public static final int iv_foster_photo = 2131362063;

    public static final int iv_incidents_pet = 2131362064;

    public static final int iv_med_conditions = 2131362065;

    public static final int iv_medications_pet = 2131362066;

    public static final int iv_pet = 2131362067;

    public static final int iv_pet_ava = 2131362068;

    public static final int iv_pet_photo = 2131362069;

    public static final int iv_pet_photo_add = 2131362070;

    public static final int iv_profile_photo = 2131362071;

    public static final int iv_spec_visit_pet = 2131362072;

    public static final int iv_surgeries_pet = 2131362073;

    public static final int iv_vaccinations_pet = 2131362074;

    public static final int iv_vet_visits_pet = 2131362075;

    public static final int iv_video_preview = 2131362076;

    public static final int iv_weight_pet = 2131362077;

    public static final int labeled = 2131362078;

    public static final int largeLabel = 2131362079;

    public static final int left = 2131362080;

    public static final int licence_id = 2131362081;

    public static final int light = 2131362082;

    public static final int lin_block_content = 2131362083;

    public static final int lin_btn_change_pass = 2131362084;

    public static final int lin_btn_change_sign_up_code = 2131362085;

    /**
     * lin_btn_type_0 through lin_btn_type_7 hold eight adjacent values, 2131362086 to 2131362093.
     * An expression such as lin_btn_type_0 + 5 equals lin_btn_type_5 (2131362091) only while no
     * name is inserted between them.
     */
    public static final int lin_btn_type_0 = 2131362086;

    public static final int lin_btn_type_1 = 2131362087;

    public static final int lin_btn_type_2 = 2131362088;

    public static final int lin_btn_type_3 = 2131362089;

    public static final int lin_btn_type_4 = 2131362090;

    public static final int lin_btn_type_5 = 2131362091;

    public static final int lin_btn_type_6 = 2131362092;

    public static final int lin_btn_type_7 = 2131362093;

    public static final int lin_code_owner = 2131362094;

    public static final int lin_list_title = 2131362095;

    public static final int lin_org_item = 2131362096;

    public static final int lin_radios_owner = 2131362097;

    public static final int lin_select_country = 2131362098;

    public static final int lin_selected_fecal = 2131362099;

    public static final int lin_table = 2131362100;

    public static final int lin_view_foreground = 2131362101;

    /**
     * line1 sorts after every lin_ name because the fifth character 'e' (101) comes after '_'
     * (95). It therefore follows lin_view_foreground (2131362101) with 2131362102.
     */
    public static final int line1 = 2131362102;

    public static final int line3 = 2131362103;

    public static final int listMode = 2131362104;

    public static final int list_item = 2131362105;

    public static final int llDate = 2131362106;

    public static final int llQuestions = 2131362107;

    public static final int location = 2131362108;

    public static final int location_item = 2131362109;

    public static final int main = 2131362110;

    public static final int main_frame_owner = 2131362111;

    public static final int main_layout = 2131362112;

    public static final int masked = 2131362113;

    public static final int media_actions = 2131362114;

    public static final int medication = 2131362115;

    /**
     * menu_0 to menu_4 take 2131362116 to 2131362120, so menu_0 + k gives menu_k for k from 0 to
     * 4. menu_apply follows at 2131362121 because a digit sorts before any letter.
     */
    public static final int menu_0 = 2131362116;

    public static final int menu_1 = 2131362117;

    public static final int menu_2 = 2131362118;

    public static final int menu_3 = 2131362119;

    public static final int menu_4 = 2131362120;

    public static final int menu_apply = 2131362121;

    public static final int menu_camera = 2131362122;

    public static final int menu_done = 2131362123;

    public static final int menu_edit = 2131362124;

    public static final int menu_mail = 2131362125;

    public static final int menu_plus = 2131362126;

    public static final int message = 2131362127;

    public static final int microchip_id = 2131362128;

    public static final int middle = 2131362129;

    public static final int mini = 2131362130;

    public static final int mtrl_child_content_container = 2131362131;

    public static final int mtrl_internal_children_alpha_tag = 2131362132;

    public static final int multiply = 2131362133;

    public static final int name_item = 2131362134;

    public static final int name_text = 2131362135;

    public static final int navigation_header_container = 2131362136;

    public static final int navigation_view = 2131362137;

    public static final int never = 2131362138;

    public static final int new_pass = 2131362139;

    public static final int new_pass_confirm = 2131362140;

    public static final int new_pass_confirm_error = 2131362141;

    public static final int new_pass_confirm_layout = 2131362142;

    public static final int new_pass_error = 2131362143;

    public static final int new_pass_layout = 2131362144;

    public static final int none = 2131362145;

    public static final int normal = 2131362146;

    public static final int note_item = 2131362147;

    public static final int note_item_add_output = 2131362148;

    public static final int note_item_health = 2131362149;

    public static final int notes = 2131362150;

    public static final int notes_label = 2131362151;

    public static final int notes_text = 2131362152;

    public static final int notification_background = 2131362153;

    public static final int notification_main_column = 2131362154;

    public static final int notification_main_column_container = 2131362155;

    public static final int old_pass = 2131362156;

    public static final int old_pass_error = 2131362157;

    public static final int old_pass_layout = 2131362158;

    public static final int outline = 2131362159;

    public static final int output = 2131362160;

    public static final int packed = 2131362161;

    public static final int parallax = 2131362162;

    public static final int parent = 2131362163;

    public static final int parentPanel = 2131362164;

    public static final int parent_matrix = 2131362165;

    public static final int pb_horizontal = 2131362166;

    public static final int pb_main = 2131362167;

    public static final int percent = 2131362168;

    public static final int pet_layout = 2131362169;

    public static final int phone = 2131362170;

    public static final int phone_label = 2131362171;

    public static final int phone_text = 2131362172;

    public static final int photo_container = 2131362173;

    public static final int photo_edit_layout = 2131362174;

    public static final int pin = 2131362175;

    public static final int place_holder_text = 2131362176;

    public static final int professional_item = 2131362177;

    public static final int professional_seen = 2131362178;

    public static final int progress_bar = 2131362179;

    public static final int progress_bar_current_appt = 2131362180;

    public static final int progress_circular = 2131362181;

    public static final int progress_horizontal = 2131362182;

    public static final int pv_gallery_page = 2131362183;

    public static final int radio = 2131362184;

    public static final int radio_bile = 2131362185;

    public static final int radio_blood = 2131362186;

    public static final int radio_food = 2131362187;

    public static final int radio_food_na = 2131362188;

    public static final int radio_hairball = 2131362189;

    public static final int radio_liquid = 2131362190;

    public static final int recycler = 2131362191;

    public static final int recyclerView = 2131362192;

    public static final int recycler_future = 2131362193;

    public static final int rel_ava_container = 2131362194;

    public static final int rel_base_item_owner = 2131362195;

    public static final int rel_bottom_progress = 2131362196;

    public static final int rel_btn_add_med_condition = 2131362197;

    public static final int rel_btn_add_pet = 2131362198;

    public static final int rel_btn_administer = 2131362199;

    public static final int rel_btn_block = 2131362200;

    public static final int rel_btn_choose_org = 2131362201;

    public static final int rel_btn_country_code = 2131362202;

    public static final int rel_btn_edit = 2131362203;

    public static final int rel_btn_enter_foster_parent = 2131362204;

    public static final int rel_btn_enter_owner = 2131362205;

    public static final int rel_btn_enter_status = 2131362206;

    public static final int rel_btn_medication_name = 2131362207;

    public static final int rel_btn_org_done = 2131362208;

    public static final int rel_btn_retry = 2131362209;

    public static final int rel_btn_right = 2131362210;

    public static final int rel_btn_send_email = 2131362211;

    public static final int rel_btn_send_question = 2131362212;

    public static final int rel_btn_sign_in = 2131362213;

    public static final int rel_btn_suggest_org = 2131362214;

    public static final int rel_btn_switch_lock = 2131362215;

    public static final int rel_code_foster = 2131362216;

    public static final int rel_code_owner = 2131362217;

    public static final int rel_incidents_pet = 2131362218;

    public static final int rel_main_btn = 2131362219;

    public static final int rel_main_window_gallery = 2131362220;

    public static final int rel_medical_conditions_pet = 2131362221;

    public static final int rel_medications_pet = 2131362222;

    public static final int rel_photo_container = 2131362223;

    public static final int rel_photo_owner = 2131362224;

    public static final int rel_placeholder = 2131362225;

    public static final int rel_progress_gallery = 2131362226;

    /**
     * rel_radio_type_0 through rel_radio_type_7 span 2131362227 to 2131362234, and
     * rel_radio_type_0 + k matches rel_radio_type_k for k from 0 to 7. This parallels the
     * lin_btn_type_ run, which holds the same eight suffixes at an offset of 141 below.
     */
    public static final int rel_radio_type_0 = 2131362227;

    public static final int rel_radio_type_1 = 2131362228;

    public static final int rel_radio_type_2 = 2131362229;

    public static final int rel_radio_type_3 = 2131362230;

    public static final int rel_radio_type_4 = 2131362231;

    public static final int rel_radio_type_5 = 2131362232;

    public static final int rel_radio_type_6 = 2131362233;

    public static final int rel_radio_type_7 = 2131362234;

    public static final int rel_remove_layout_output = 2131362235;

    public static final int rel_send_again = 2131362236;

    public static final int rel_spec_visit_pet = 2131362237;

    public static final int rel_surgeries_pet = 2131362238;

    public static final int rel_vaccination_pet = 2131362239;

    public static final int rel_vet_visits = 2131362240;

    public static final int rel_vid_preview_container = 2131362241;

    public static final int rel_weight_pet = 2131362242;

    public static final int remove_label = 2131362243;

    public static final int remove_layout = 2131362244;

    public static final int remove_layout_health = 2131362245;

    public static final int rgOptions = 2131362246;

    public static final int right = 2131362247;

    public static final int right_icon = 2131362248;

    public static final int right_side = 2131362249;

    public static final int root_layout = 2131362250;

    public static final int rv_appts_list_pet = 2131362251;

    public static final int rv_care = 2131362252;

    public static final int rv_countries = 2131362253;

    public static final int rv_edu_videos = 2131362254;

    public static final int rv_foods = 2131362255;

    public static final int rv_fosters_list = 2131362256;

    public static final int rv_health_list = 2131362257;

    public static final int rv_helps_list = 2131362258;

    public static final int rv_hidden_pets_list = 2131362259;

    public static final int rv_incidents_list = 2131362260;

    public static final int rv_med_conditions_list = 2131362261;

    public static final int rv_med_schedule_list = 2131362262;

    public static final int rv_med_status_list = 2131362263;

    public static final int rv_my_pet_photos = 2131362264;

    public static final int rv_organizations = 2131362265;

    public static final int rv_output_list = 2131362266;

    public static final int rv_pets_list = 2131362267;

    public static final int rv_spec_visit_list = 2131362268;

    public static final int rv_surgeries_list = 2131362269;

    public static final int rv_vaccination_list = 2131362270;

    public static final int rv_vet_visit_list = 2131362271;

    public static final int save_image_matrix = 2131362272;

    public static final int save_non_transition_alpha = 2131362273;

    public static final int save_scale_type = 2131362274;

    public static final int schedule = 2131362275;

    public static final int scheduled_times = 2131362276;

    public static final int screen = 2131362277;

    public static final int scroll = 2131362278;

    public static final int scrollIndicatorDown = 2131362279;

    public static final int scrollIndicatorUp = 2131362280;

    public static final int scrollView = 2131362281;

    public static final int scrollable = 2131362282;

    public static final int search_badge = 2131362283;

    public static final int search_bar = 2131362284;

    public static final int search_button = 2131362285;

    public static final int search_close_btn = 2131362286;

    public static final int search_edit_frame = 2131362287;

    public static final int search_go_btn = 2131362288;

    public static final int search_layout = 2131362289;

    public static final int search_mag_icon = 2131362290;

    public static final int search_plate = 2131362291;

    public static final int search_src_text = 2131362292;

    public static final int search_voice_btn = 2131362293;

    public static final int select_dialog_listview = 2131362294;

    public static final int selected = 2131362295;

    public static final int separator_code = 2131362296;

    public static final int share_button = 2131362297;

    public static final int shelter_code_name = 2131362298;

    public static final int shortcut = 2131362299;

    public static final int showCustom = 2131362300;

    public static final int showHome = 2131362301;

    public static final int showTitle = 2131362302;

    public static final int sign_up_code = 2131362303;

    public static final int site_label = 2131362304;

    public static final int site_text = 2131362305;

    public static final int smallLabel = 2131362306;

    public static final int snackbar_action = 2131362307;

    public static final int snackbar_text = 2131362308;

    public static final int snap = 2131362309;

    public static final int snapMargins = 2131362310;

    public static final int sneezing_item = 2131362311;

    public static final int sneezing_layout = 2131362312;

    public static final int sneezing_radio_group = 2131362313;

    public static final int spacer = 2131362314;

    public static final int species = 2131362315;

    public static final int spinner_icon = 2131362316;

    public static final int split_action_bar = 2131362317;

    public static final int spread = 2131362318;

    public static final int spread_inside = 2131362319;

    public static final int src_atop = 2131362320;

    public static final int src_in = 2131362321;

    public static final int src_over = 2131362322;

    public static final int standard = 2131362323;

    public static final int start = 2131362324;

    public static final int status_bar_latest_event_content = 2131362325;

    public static final int store_item = 2131362326;

    public static final int stretch = 2131362327;

    public static final int submenuarrow = 2131362328;

    public static final int submit_area = 2131362329;

    public static final int switch_facebook_page = 2131362330;

    public static final int switch_federation = 2131362331;

    public static final int switch_instagram_page = 2131362332;

    public static final int switch_registered_government = 2131362333;

    public static final int switch_website_page = 2131362334;

    public static final int tabMode = 2131362335;

    public static final int table_header = 2131362336;

    public static final int tag_transition_group = 2131362337;

    public static final int tag_unhandled_key_event_manager = 2131362338;

    public static final int tag_unhandled_key_listeners = 2131362339;

    public static final int take_photo = 2131362340;

    public static final int take_photo_text = 2131362341;

    /**
     * text2 follows text because text is its prefix. After them, textSpacerNoButtons,
     * textSpacerNoTitle, textStart and textView come before every text_ name, since uppercase
     * letters sort before the underscore.
     */
    public static final int text = 2131362342;

    public static final int text2 = 2131362343;

    public static final int textSpacerNoButtons = 2131362344;

    public static final int textSpacerNoTitle = 2131362345;

    public static final int textStart = 2131362346;

    public static final int textView = 2131362347;

    /**
     * text_already_foster (2131362348) comes after textView (2131362347) because '_' (95) sorts
     * after 'V' (86).
     */
    public static final int text_already_foster = 2131362348;

    public static final int text_appt = 2131362349;

    public static final int text_click_not_code = 2131362350;

    public static final int text_coast = 2131362351;

    public static final int text_coughing = 2131362352;

    public static final int text_data = 2131362353;

    public static final int text_date = 2131362354;

    public static final int text_description = 2131362355;

    public static final int text_doctor = 2131362356;

    public static final int text_email = 2131362357;

    public static final int text_feedings = 2131362358;

    public static final int text_flavour = 2131362359;

    public static final int text_forgot_password = 2131362360;

    public static final int text_future = 2131362361;

    public static final int text_header = 2131362362;

    public static final int text_hint = 2131362363;

    public static final int text_input_password_toggle = 2131362364;

    public static final int text_interested = 2131362365;

    public static final int text_item = 2131362366;

    public static final int text_label = 2131362367;

    public static final int text_label_2 = 2131362368;

    public static final int text_label_3 = 2131362369;

    public static final int text_label_4 = 2131362370;

    public static final int text_location = 2131362371;

    public static final int text_main = 2131362372;

    public static final int text_medication = 2131362373;

    public static final int text_message = 2131362374;

    public static final int text_name = 2131362375;

    public static final int text_name_layout = 2131362376;

    public static final int text_note = 2131362377;

    public static final int text_notes = 2131362378;

    public static final int text_output = 2131362379;

    public static final int text_owner = 2131362380;

    public static final int text_password = 2131362381;

    public static final int text_password_confirm = 2131362382;

    public static final int text_phone = 2131362383;

    public static final int text_price = 2131362384;

    public static final int text_remove = 2131362385;

    public static final int text_sneezing = 2131362386;

    public static final int text_time = 2131362387;

    public static final int text_title = 2131362388;

    public static final int text_type = 2131362389;

    public static final int text_vomiting = 2131362390;

    public static final int text_welcome = 2131362391;

    public static final int text_wellness = 2131362392;

    public static final int textinput_counter = 2131362393;

    public static final int textinput_error = 2131362394;

    public static final int textinput_helper_text = 2131362395;

    public static final int time = 2131362396;

    public static final int time_item = 2131362397;

    public static final int time_layout = 2131362398;

    public static final int time_text = 2131362399;

    public static final int title = 2131362400;

    public static final int titleDividerNoCustom = 2131362401;

    public static final int title_future_layout = 2131362402;

    public static final int title_layout = 2131362403;

    public static final int title_template = 2131362404;

    public static final int title_text = 2131362405;

    public static final int toolbar = 2131362406;

    public static final int toolbar_logo = 2131362407;

    public static final int toolbar_logo_organization = 2131362408;

    public static final int toolbar_owner = 2131362409;

    public static final int toolbar_title = 2131362410;

    public static final int top = 2131362411;

    public static final int topPanel = 2131362412;

    public static final int touch_outside = 2131362413;

    public static final int transition_current_scene = 2131362414;

    public static final int transition_layout_save = 2131362415;

    public static final int transition_position = 2131362416;

    public static final int transition_scene_layoutid_cache = 2131362417;

    public static final int transition_transform = 2131362418;

    /**
     * tvCity through tvYear (2131362419 to 2131362425) come before tv_about (2131362426) because
     * every uppercase letter sorts before the underscore.
     */
    public static final int tvCity = 2131362419;

    public static final int tvCountry = 2131362420;

    public static final int tvDayOfMonth = 2131362421;

    public static final int tvEmail = 2131362422;

    public static final int tvMonth = 2131362423;

    public static final int tvState = 2131362424;

    public static final int tvYear = 2131362425;

    public static final int tv_about = 2131362426;

    public static final int tv_age = 2131362427;

    public static final int tv_areas = 2131362428;

    public static final int tv_birthday = 2131362429;

    public static final int tv_birthday_value = 2131362430;

    public static final int tv_block_content = 2131362431;

    public static final int tv_block_title = 2131362432;

    public static final int tv_breed_value = 2131362433;

    public static final int tv_colour_value = 2131362434;

    public static final int tv_continue = 2131362435;

    public static final int tv_cost_label = 2131362436;

    public static final int tv_country_code = 2131362437;

    public static final int tv_country_name = 2131362438;

    public static final int tv_drug_end_date_value = 2131362439;

    public static final int tv_drug_name_value = 2131362440;

    public static final int tv_duration = 2131362441;

    public static final int tv_email_verify = 2131362442;

    public static final int tv_empty_images = 2131362443;

    public static final int tv_end_date = 2131362444;

    public static final int tv_error = 2131362445;

    public static final int tv_error_cost = 2131362446;

    public static final int tv_error_email = 2131362447;

    public static final int tv_error_email_owner = 2131362448;

    public static final int tv_error_email_parent = 2131362449;

    public static final int tv_error_facebook_page = 2131362450;

    public static final int tv_error_federation = 2131362451;

    public static final int tv_error_instagram_page = 2131362452;

    public static final int tv_error_name = 2131362453;

    public static final int tv_error_name_owner = 2131362454;

    public static final int tv_error_name_parent = 2131362455;

    public static final int tv_error_org_address = 2131362456;

    public static final int tv_error_org_city = 2131362457;

    public static final int tv_error_org_contact_name = 2131362458;

    public static final int tv_error_org_country = 2131362459;

    public static final int tv_error_org_name = 2131362460;

    public static final int tv_error_org_state = 2131362461;

    public static final int tv_error_password = 2131362462;

    public static final int tv_error_password_confirm_owner = 2131362463;

    public static final int tv_error_password_confirm_parent = 2131362464;

    public static final int tv_error_password_create_parent = 2131362465;

    public static final int tv_error_password_owner = 2131362466;

    public static final int tv_error_phone = 2131362467;

    public static final int tv_error_phone_owner = 2131362468;

    public static final int tv_error_phone_parent = 2131362469;

    public static final int tv_error_shelter_code_parent = 2131362470;

    public static final int tv_error_sign_up_owner = 2131362471;

    public static final int tv_error_website_page = 2131362472;

    public static final int tv_fecal_score_value = 2131362473;

    public static final int tv_foster_name = 2131362474;

    public static final int tv_gender_value = 2131362475;

    public static final int tv_help = 2131362476;

    public static final int tv_incidents_pet = 2131362477;

    public static final int tv_left_column = 2131362478;

    public static final int tv_licence_value = 2131362479;

    public static final int tv_logout = 2131362480;

    public static final int tv_med_conditions = 2131362481;

    public static final int tv_med_status_descr = 2131362482;

    public static final int tv_medications_pet = 2131362483;

    public static final int tv_microchip_value = 2131362484;

    public static final int tv_middle_column = 2131362485;

    public static final int tv_my_profile = 2131362486;

    public static final int tv_name = 2131362487;

    public static final int tv_name_value = 2131362488;

    public static final int tv_notes_value = 2131362489;

    public static final int tv_number = 2131362490;

    public static final int tv_org_title = 2131362491;

    public static final int tv_organization_body_text = 2131362492;

    public static final int tv_organization_data = 2131362493;

    public static final int tv_organization_title = 2131362494;

    public static final int tv_passed_away = 2131362495;

    public static final int tv_pb_label1 = 2131362496;

    public static final int tv_pet_appt_name = 2131362497;

    public static final int tv_pet_name = 2131362498;

    public static final int tv_profile_name = 2131362499;

    public static final int tv_right_column = 2131362500;

    public static final int tv_search_animal_by_id = 2131362501;

    public static final int tv_send_email = 2131362502;

    public static final int tv_share = 2131362503;

    public static final int tv_shelter_code = 2131362504;

    public static final int tv_shelter_data = 2131362505;

    public static final int tv_show_hidde_pets = 2131362506;

    public static final int tv_sign_in = 2131362507;

    public static final int tv_sign_up_code = 2131362508;

    public static final int tv_support = 2131362509;

    public static final int tv_timer = 2131362510;

    public static final int tv_title = 2131362511;

    /**
     * For each digit, the _descr name comes just before the _label name because 'd' sorts before
     * 'l'. So tv_type_k_descr equals 2131362512 + 2k and tv_type_k_label equals 2131362513 + 2k.
     * For k = 3 that gives 2131362518 and 2131362519.
     */
    public static final int tv_type_0_descr = 2131362512;

    public static final int tv_type_0_label = 2131362513;

    public static final int tv_type_1_descr = 2131362514;

    public static final int tv_type_1_label = 2131362515;

    public static final int tv_type_2_descr = 2131362516;

    public static final int tv_type_2_label = 2131362517;

    public static final int tv_type_3_descr = 2131362518;

    public static final int tv_type_3_label = 2131362519;

    public static final int tv_type_4_descr = 2131362520;

    public static final int tv_type_4_label = 2131362521;

    public static final int tv_type_5_descr = 2131362522;

    public static final int tv_type_5_label = 2131362523;

    public static final int tv_type_6_descr = 2131362524;

    public static final int tv_type_6_label = 2131362525;

    public static final int tv_type_7_descr = 2131362526;

    public static final int tv_type_7_label = 2131362527;

    /**
     * tv_type_descr and tv_type_label come after all the numbered tv_type_ names because a letter
     * sorts after any digit. They hold 2131362528 and 2131362529.
     */
    public static final int tv_type_descr = 2131362528;

    public static final int tv_type_label = 2131362529;

    public static final int tv_vaccinations_pet = 2131362530;

    public static final int tv_version = 2131362531;

    public static final int tv_vet_visits = 2131362532;

    public static final int tv_view_docs = 2131362533;

    public static final int tv_weight_pet = 2131362534;

    public static final int tv_weight_value = 2131362535;

    public static final int type = 2131362536;

    public static final int type_item = 2131362537;

    public static final int type_label = 2131362538;

    public static final int type_of_appt = 2131362539;

    public static final int type_text = 2131362540;

    public static final int uniform = 2131362541;

    public static final int unlabeled = 2131362542;

    public static final int up = 2131362543;

    public static final int urine_item = 2131362544;

    public static final int useLogo = 2131362545;

    public static final int value_label = 2131362546;

    public static final int view = 2131362547;

    public static final int view_alpha = 2131362548;

    public static final int view_offset_helper = 2131362549;

    public static final int view_pager = 2131362550;

    public static final int view_separator_below_fecal = 2131362551;

    public static final int view_separator_output_full = 2131362552;

    public static final int view_separator_output_margin = 2131362553;

    public static final int visible = 2131362554;

    public static final int vomiting_item = 2131362555;

    public static final int vomiting_layout = 2131362556;

    public static final int vomiting_radio_group = 2131362557;

    /**
     * web_site sorts before weight because '_' (95) comes before 'i' (105). That puts its value,
     * 2131362558, one below weight's 2131362559.
     */
    public static final int web_site = 2131362558;

    public static final int weight = 2131362559;

    public static final int wellness = 2131362560;

    public static final int wide = 2131362561;

    public static final int withText = 2131362562;

    /**
     * wrap comes before wrap_content because it is a prefix of it.
     */
    public static final int wrap = 2131362563;

    /**
     * As the 773rd field, wrap_content holds 2131361792 + 772 = 2131362564, the largest value here
     * and well below the int maximum of 2147483647. Adding a name in sorted order while keeping
     * the run gapless shifts every later value by one. Any previously compiled class then keeps
     * the old inlined numbers until it is recompiled. No two fields share a value, so each value
     * maps back to exactly one name; if these values were ever used together as switch case
     * labels, a duplicate would stop the switch from compiling.
     */
    public static final int wrap_content = 2131362564;
}
