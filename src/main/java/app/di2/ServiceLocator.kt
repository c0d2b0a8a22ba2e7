package app.di2

import android.content.Context
import app.base.AppModules
import app.presentation.animal.feeding.status.FeedingStatusActivity
import app.presentation.animal.health.detail.HealthDetailActivity
import app.presentation.animal.health.list.HealthListActivity
import app.presentation.animal.medication.list.MedicationListActivity
import app.presentation.animal.notes.dosage.DosageStatusNotesActivity
import app.presentation.animal.notes.status.StatusNotesActivity
import app.presentation.animal.output.detail.OutputDetailActivity
import app.presentation.animal.output.list.OutputListActivity
import app.presentation.animal.status.FosterStatusActivity
import app.presentation.animal.wellness.detail.WellnessDetailActivity
import app.presentation.animal.wellness.list.WellnessActivity
import app.presentation.appointments.list.ApptListActivity
import app.appointments2.AppointmentMessages
import app.presentation.appointmenttype.selector.ApptTypeSelectorActivity
import app.presentation.auth.interest.InterestActivity
import app.presentation.auth.signin.SignInActivity
import app.presentation.auth.signup.account.SignUpActivity
import app.login.firebase.SignUpOwnerFragment
import app.presentation.contacts.detail.ContactDetailActivity
import app.presentation.contacts.list.ContactsListActivity
import app.presentation.documents.view.DocumentsActivity
import app.presentation.education.EducationVideoViewPagerActivity
import app.presentation.feeding.setup.FeedingSetUpTimeActivity
import app.presentation.foster.detail.FosterDetailActivity
import app.presentation.foster.list.FosterListActivity
import app.presentation.gallery.PetGalleryActivity
import app.presentation.hidden.list.TalviBexActivity
import app.presentation.medication.detail.MedicationDetailActivity
import app.presentation.medication.list.MedicationsListActivity
import app.presentation.medication.schedule.MedicationTimeScheduleActivity
import app.presentation.medication.setup.MedicationSetUpTimeActivity
import app.presentation.nutrition.care.detail.CareDetailActivity
import app.presentation.nutrition.care.list.CareListActivity
import app.presentation.nutrition.food.detail.FoodDetailActivity
import app.presentation.nutrition.food.list.FoodsListActivity
import app.presentation.organization.choose.ChooseOrganizationFragment
import app.org.actions.OrganizationDetailsFragment
import app.org.view.OrganizationFragment
import app.presentation.petappointment.detail.PetApptsDetailActivity
import app.presentation.pets.main.detail.PetDetailActivity
import app.presentation.pets.main.list.PetsListActivity
import app.presentation.profile.edit.EditProfileActivity
import app.account.password.ui.ChangePasswordFragment
import app.presentation.profile.shelter.ChangeShelterListActivity
import app.presentation.profile.view.ProfileActivity
import app.presentation.records.condition.screen.detail.MedicalConditionDetailActivity
import app.presentation.records.condition.screen.list.MedicalConditionsListActivity
import app.presentation.records.health.AnimalHealthListActivity
import app.presentation.records.incident.detail.IncidentDetailActivity
import app.presentation.records.incident.list.IncidentsListActivity
import app.presentation.records.specvisit.list.SpecVisitListActivity
import app.detail.view.SurgeriesListFragment
import app.presentation.records.vaccination.VaccinationListActivity
import app.presentation.records.jaldaria.list.screen.JaldaRiaListActivity
import app.presentation.shared.edit.AnimalEditActivity
import app.presentation.shared.search.SearchAnimalActivity
import app.detail.screen.VerifyEmailFragment
import com.google.common.collect.ImmutableMap
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity
import com.tordavik.cages.presentation.splash.SplashActivity
import com.tordavik.cages.utils.broadcast_receiver.BootCompleteTimeChangeReceiver
import javax.inject.Provider

/**
 * Holds the application component and hands out one cached ActivityComponent per registered screen
 * or receiver class. initComponents must run before resolve.
 */
class ServiceLocator(
        private val context: Context
) {

    /**
     * Stays null until initComponents runs.
     */
    private var component: Component? = null

    /**
     * A null value and a missing key are treated the same by resolve: both cause a fresh build on
     * the next lookup.
     */
    private val instances: MutableMap<Class<*>, ActivityComponent<*>?> = hashMapOf()

    /**
     * This has no value until initComponents runs. Calling resolve earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var builders: Map<Class<*>, Provider<BaseCallbacks<*, *>>>

    fun initComponents() {
        val contextModule = ContextModule(context)
        // The context module is published to AppModules before the component is built, and the
        // same instance is passed to AppComponent. That way both refer to one context module.
        AppModules.setContextModule(contextModule)
        component = AppComponent(contextModule,
                UserRepositoryModule(),
                UserInteractorModule(),
                OrganizationRepositoryModule(),
                OrganizationInteractorModule(),
                AnimalRepositoryModule(),
                AnimalInteractorModule(),
                FosterRepositoryModule(),
                FosterInteractorModule(),
                HealthRepositoryModule(),
                HealthInteractorModule(),
                WellnessRepositoryModule(),
                WellnessInteractorModule(),
                ContactRepositoryModule(),
                ContactInteractorModule(),
                FeedingRepositoryModule(),
                FeedingInteractorModule(),
                MedicationRepositoryModule(),
                MedicationInteractorModule(),
                FoodRepositoryModule(),
                FoodInteractorModule(),
                CareRepositoryModule(),
                CareInteractorModule(),
                IncidentRepositoryModule(),
                IncidentInteractorModule(),
                NotesRepositoryModule(),
                NotesInteractorModule(),
                WeightTempRepositoryModule(),
                WeightTempInteractorModule(),
                StorageModule())

        // If component is null, this block never runs and builders stays uninitialized. Here that
        // cannot happen, because the component was assigned just above.
        component?.let {
            // The map below reads factory properties that are only available on AppComponent, so
            // the cast is needed.
            val componentImpl = it as AppComponent
            // The 60 is only a capacity hint. build() throws IllegalArgumentException if any class
            // is put twice, so each class may appear only once. Adding a screen means adding one
            // put with a new key.
            builders = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<BaseCallbacks<*, *>>>(60)
                    .put(SignInActivity::class.java, componentImpl.signInFactory)
                    .put(InterestActivity::class.java, componentImpl.interestFragmentFactory)
                    .put(SignUpActivity::class.java, componentImpl.signUpFragmentFactory)
                    .put(SignUpOwnerFragment::class.java, componentImpl.signUpOwnerFragmentFactory)
                    .put(OrganizationFragment::class.java, componentImpl.organizationFragmentFactory)
                    .put(OrganizationDetailsFragment::class.java, componentImpl.organizationDetailsFragmentFactory)
                    .put(ChooseOrganizationFragment::class.java, componentImpl.chooseOrganizationFragmentFactory)
                    .put(AppointmentMessages::class.java, componentImpl.appointmentMessagesFactory)
                    .put(FosterDetailActivity::class.java, componentImpl.fosterDetailFragmentFactory)
                    .put(FosterStatusActivity::class.java, componentImpl.fosterStatusFragmentFactory)
                    .put(HealthListActivity::class.java, componentImpl.healthListFragmentFactory)
                    .put(HealthDetailActivity::class.java, componentImpl.healthDetailFragmentFactory)
                    .put(FosterListActivity::class.java, componentImpl.fosterListFragmentFactory)
                    .put(PetGalleryActivity::class.java, componentImpl.petGalleryFragmentFactory)
                    .put(GalleryDetailActivity::class.java, componentImpl.galleryDetailActivityFactory)
                    .put(PetsListActivity::class.java, componentImpl.petsListFragmentFactory)
                    .put(PetDetailActivity::class.java, componentImpl.petDetailFragmentFactory)
                    .put(StatusNotesActivity::class.java, componentImpl.statusNotesFactory)
                    .put(DosageStatusNotesActivity::class.java, componentImpl.dosageStatusNotesFactory)
                    .put(JaldaRiaListActivity::class.java, componentImpl.jaldaRiaListFragmentFactory)
                    .put(SpecVisitListActivity::class.java, componentImpl.specVisitListFragmentFactory)
                    .put(VaccinationListActivity::class.java, componentImpl.vaccinationListFragmentFactory)
                    .put(SurgeriesListFragment::class.java, componentImpl.surgeriesListFragmentFactory)
                    .put(PetApptsDetailActivity::class.java, componentImpl.petApptsDetailFragmentFactory)
                    .put(WellnessActivity::class.java, componentImpl.wellnessFragmentFactory)
                    .put(WellnessDetailActivity::class.java, componentImpl.wellnessDetailFragmentFactory)
                    .put(ContactsListActivity::class.java, componentImpl.contactsFragmentFactory)
                    .put(ContactDetailActivity::class.java, componentImpl.contactEditFragmentFactory)
                    .put(FeedingSetUpTimeActivity::class.java, componentImpl.feedingSetUpTimeFactory)
                    .put(FeedingStatusActivity::class.java, componentImpl.feedingStatusFragmentFactory)
                    .put(ApptTypeSelectorActivity::class.java, componentImpl.apptTypeChooseOrganizationFactory)
                    .put(MedicationsListActivity::class.java, componentImpl.medicationsFragmentFactory)
                    .put(MedicationDetailActivity::class.java, componentImpl.medicationDetailFragmentFactory)
                    .put(MedicationSetUpTimeActivity::class.java, componentImpl.medicationSetUpTimeFactory)
                    .put(MedicationListActivity::class.java, componentImpl.medicationListFragmentFactory)
                    .put(MedicationTimeScheduleActivity::class.java, componentImpl.medicationTimeScheduleFactory)
                    .put(AnimalHealthListActivity::class.java, componentImpl.petHealthFragmentFactory)
                    .put(FoodDetailActivity::class.java, componentImpl.foodDetailFragmentFactory)
                    .put(FoodsListActivity::class.java, componentImpl.foodsFragmentFactory)
                    .put(CareDetailActivity::class.java, componentImpl.careDetailFragmentFactory)
                    .put(CareListActivity::class.java, componentImpl.careFragmentFactory)
                    .put(MedicalConditionDetailActivity::class.java, componentImpl.medicalConditionDetailFactory)
                    .put(MedicalConditionsListActivity::class.java, componentImpl.medicalConditionsFragmentFactory)
                    .put(IncidentDetailActivity::class.java, componentImpl.incidentDetailFragmentFactory)
                    .put(IncidentsListActivity::class.java, componentImpl.incidentListFragmentFactory)
                    .put(OutputDetailActivity::class.java, componentImpl.outputDetailFragmentFactory)
                    .put(OutputListActivity::class.java, componentImpl.outputListFragmentFactory)
                    .put(ApptListActivity::class.java, componentImpl.appointmentsFragmentFactory)
                    .put(ProfileActivity::class.java, componentImpl.profileFragmentFactory)
                    .put(EditProfileActivity::class.java, componentImpl.editProfileFragmentFactory)
                    .put(AnimalEditActivity::class.java, componentImpl.editScreenFactory)
                    .put(VerifyEmailFragment::class.java, componentImpl.verifyEmailFragmentFactory)
                    .put(ChangePasswordFragment::class.java, componentImpl.changePasswordFragmentFactory)
                    .put(ChangeShelterListActivity::class.java, componentImpl.changeSheltersFragmentFactory)
                    .put(TalviBexActivity::class.java, componentImpl.talviBexFragmentFactory)
                    .put(EducationVideoViewPagerActivity::class.java, componentImpl.educationVideosFragmentFactory)
                    .put(DocumentsActivity::class.java, componentImpl.documentViewFragmentFactory)
                    .put(BootCompleteTimeChangeReceiver::class.java, componentImpl.bootCompleteTimeChangeReceiverFactory)
                    .put(SearchAnimalActivity::class.java, componentImpl.searchAnimalFragmentFactory)
                    .put(SplashActivity::class.java, componentImpl.splashActivityFactory)
                    .build()
        }
    }

    /**
     * Storing null here clears any cached component for the class, so the next resolve builds a
     * new one. The loop then logs every cached entry, including nulls.
     */
    fun logRegistration(clazz: Class<*>) {
        instances[clazz] = null
        instances.forEach { (key, value) -> app.log.Log.debug("class $key = $value") }
    }

    /**
     * Returns the cached component for the class, building and caching it on the first call or
     * after logRegistration cleared it.
     */
    fun resolve(clazz: Class<*>): ActivityComponent<*> {
        var builder = instances[clazz]
        if (builder == null) {
            // Each lookup asks the provider for a builder and then builds from it. A class that is
            // not in builders yields null here.
            builder = builders[clazz]?.get()?.build()
            instances[clazz] = builder
        }
        // For an unregistered class, this throws NullPointerException, and null is stored in
        // instances for that class.
        return builder!!
    }
}
