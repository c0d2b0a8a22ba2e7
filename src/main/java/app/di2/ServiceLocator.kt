/*
 * Builds the dependency graph once, then hands out a component for each screen, keyed by the
 * screen's Java class. initComponents creates an AppComponent from the full set of modules and
 * fills an immutable table that maps each fragment, activity or receiver class to the Provider of
 * its builder. On a cache miss, resolve asks that Provider for a builder, builds the component and
 * stores it for later calls. logRegistration empties one cache slot so the next resolve builds
 * afresh. initComponents must run before resolve, because builders is lateinit.
 */
package app.di2

import android.content.Context
import app.base.AppModules
import app.feeding.view.FeedingStatusFragment
import app.health.detail.HealthDetailFragment
import app.health.list.HealthListFragment
import app.medication.MedicationListFragment
import app.dosage.list.StatusNotesFragment
import app.output.alt.OutputDetailFragment
import app.output.actions.OutputListFragment
import app.foster.detail.FosterStatusFragment
import app.feed.WellnessDetailFragment
import app.gallery.WellnessFragment
import app.animals.ui.AppointmentsFragment
import app.appointments2.AppointmentMessages
import app.interest.screen.InterestFragment
import app.signin.ui.SignInFragment
import app.auth.signin.SignUpFragment
import app.login.firebase.SignUpOwnerFragment
import app.contact.edit.ContactEditFragment
import app.contacts.ui.ContactsFragment
import app.documents.DocumentViewFragment
import app.education.EducationVideosFragment
import app.feeding.ui.SetUpTimeFragment
import app.feature.pets.close.FosterDetailFragment
import app.feature.pets.list.FosterListFragment
import app.pet.gallery.PetGalleryFragment
import app.talvibex.presentation.TalviBexFragment
import app.list.MedicationDetailFragment
import app.detail.MedicationsFragment
import app.medication.schedule.MedicationTimeScheduleFragment
import app.appts.care.detail.CareDetailFragment
import appointment.list.CareFragment
import app.food.detail.FoodDetailFragment
import app.foods.ui.FoodsFragment
import app.detail.di2.ChooseOrganizationFragment
import app.org.actions.OrganizationDetailsFragment
import app.org.view.OrganizationFragment
import app.appointment.edit.PetApptsDetailFragment
import app.animal.edit.PetDetailFragment
import app.appointments.PetsListFragment
import app.profile.edit.EditProfileFragment
import app.account.password.ui.ChangePasswordFragment
import app.cages.shelter.changer.ChangeSheltersFragment
import app.feature.profile.menu.ProfileFragment
import app.medical.condition.detail.MedicalConditionDetailFragment
import app.medical.list.MedicalConditionsFragment
import app.condition.view.PetHealthFragment
import app.incident.detail.IncidentDetailFragment
import app.incident.list.IncidentListFragment
import app.search.view.SpecVisitListFragment
import app.detail.view.SurgeriesListFragment
import app.list.view.VaccinationListFragment
import jaldaria.list.ui.JaldaRiaListFragment
import app.edit.screen.ParentProfileFragment
import app.foster.search.view.SearchAnimalFragment
import app.detail.screen.VerifyEmailFragment
import com.google.common.collect.ImmutableMap
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity
import com.tordavik.cages.presentation.splash.SplashActivity
import com.tordavik.cages.utils.broadcast_receiver.BootCompleteTimeChangeReceiver
import javax.inject.Provider

/**
 * The Context is kept for the lifetime of the locator and is used only to create the ContextModule
 * in initComponents.
 */
class ServiceLocator(
        private val context: Context
) {

    /**
     * Set in initComponents and read only there. It is typed as Component, so the factory
     * properties need the AppComponent cast below.
     */
    private var component: Component? = null

    /**
     * Cache of built components per class. resolve treats a null value and a missing key the same
     * way: both trigger a fresh build, so storing null is how a slot is cleared.
     */
    private val instances: MutableMap<Class<*>, ActivityComponent<*>?> = hashMapOf()

    /**
     * Reading this before initComponents throws UninitializedPropertyAccessException, so resolve
     * depends on initComponents having run. Each Provider yields a builder whose build() gives the
     * ActivityComponent that resolve caches.
     */
    private lateinit var builders: Map<Class<*>, Provider<BaseCallbacks<*, *>>>

    /**
     * Calling this again creates a new AppComponent and replaces builders, but components already
     * cached in instances are kept, so they still come from the earlier graph.
     */
    fun initComponents() {
        val contextModule = ContextModule(context)
        // The same ContextModule instance is registered with AppModules and passed as the first
        // module of the AppComponent, so both hold one module object.
        AppModules.setContextModule(contextModule)
        // All 30 modules are created anew on each call; only ContextModule takes an argument, the
        // locator's Context.
        component = AppComponent(contextModule,
                UserRepositoryModule(),
                LocalModule(),
                OrganizationRepositoryModule(),
                OrganizationInteractorModule(),
                AccountModule(),
                AnimalInteractorModule(),
                CoreModule(),
                SyncModule(),
                EmptyStoreModule(),
                MedicalModule(),
                WellnessRepositoryModule(),
                WellnessInteractorModule(),
                ContactRepositoryModule(),
                ContactInteractorModule(),
                FeedingRepositoryModule(),
                FeedingInteractorModule(),
                MedicationRepositoryModule(),
                RemoteModule(),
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

        // component is assigned on the line above, so this block always runs; let only unwraps the
        // nullable var.
        component?.let {
            // The cast cannot fail here, since component was just set to an AppComponent; the
            // factory properties are read through it.
            val componentImpl = it as AppComponent
            // Guava ImmutableMap: 60 is a sizing hint that matches the 60 put calls below, and
            // build() throws IllegalArgumentException if any key is put twice. Keys are Class
            // objects, so same-named classes from different packages (the two StatusNotesFragment,
            // ChooseOrganizationFragment and SetUpTimeFragment classes) are separate entries. The
            // second of each pair is written fully qualified because the import names the first.
            // Besides fragments, the table also covers GalleryDetailActivity, SplashActivity and
            // BootCompleteTimeChangeReceiver.
            builders = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<BaseCallbacks<*, *>>>(60)
                    .put(SignInFragment::class.java, componentImpl.signInFactory)
                    .put(InterestFragment::class.java, componentImpl.interestFragmentFactory)
                    .put(SignUpFragment::class.java, componentImpl.signUpFragmentFactory)
                    .put(SignUpOwnerFragment::class.java, componentImpl.signUpOwnerFragmentFactory)
                    .put(OrganizationFragment::class.java, componentImpl.organizationFragmentFactory)
                    .put(OrganizationDetailsFragment::class.java, componentImpl.organizationDetailsFragmentFactory)
                    .put(ChooseOrganizationFragment::class.java, componentImpl.chooseOrganizationFragmentFactory)
                    .put(AppointmentMessages::class.java, componentImpl.appointmentMessagesFactory)
                    .put(FosterDetailFragment::class.java, componentImpl.fosterDetailFragmentFactory)
                    .put(FosterStatusFragment::class.java, componentImpl.fosterStatusFragmentFactory)
                    .put(HealthListFragment::class.java, componentImpl.healthListFragmentFactory)
                    .put(HealthDetailFragment::class.java, componentImpl.healthDetailFragmentFactory)
                    .put(FosterListFragment::class.java, componentImpl.fosterListFragmentFactory)
                    .put(PetGalleryFragment::class.java, componentImpl.petGalleryFragmentFactory)
                    .put(GalleryDetailActivity::class.java, componentImpl.galleryDetailActivityFactory)
                    .put(PetsListFragment::class.java, componentImpl.petsListFragmentFactory)
                    .put(PetDetailFragment::class.java, componentImpl.petDetailFragmentFactory)
                    .put(StatusNotesFragment::class.java, componentImpl.statusNotesFactory)
                    .put(app.dosage.main.StatusNotesFragment::class.java, componentImpl.dosageStatusNotesFactory)
                    .put(JaldaRiaListFragment::class.java, componentImpl.jaldaRiaListFragmentFactory)
                    .put(SpecVisitListFragment::class.java, componentImpl.specVisitListFragmentFactory)
                    .put(VaccinationListFragment::class.java, componentImpl.vaccinationListFragmentFactory)
                    .put(SurgeriesListFragment::class.java, componentImpl.surgeriesListFragmentFactory)
                    .put(PetApptsDetailFragment::class.java, componentImpl.petApptsDetailFragmentFactory)
                    .put(WellnessFragment::class.java, componentImpl.wellnessFragmentFactory)
                    .put(WellnessDetailFragment::class.java, componentImpl.wellnessDetailFragmentFactory)
                    .put(ContactsFragment::class.java, componentImpl.contactsFragmentFactory)
                    .put(ContactEditFragment::class.java, componentImpl.contactEditFragmentFactory)
                    .put(SetUpTimeFragment::class.java, componentImpl.feedingSetUpTimeFactory)
                    .put(FeedingStatusFragment::class.java, componentImpl.feedingStatusFragmentFactory)
                    .put(app.telbetra.picker.ChooseOrganizationFragment::class.java, componentImpl.apptTypeChooseOrganizationFactory)
                    .put(MedicationsFragment::class.java, componentImpl.medicationsFragmentFactory)
                    .put(MedicationDetailFragment::class.java, componentImpl.medicationDetailFragmentFactory)
                    .put(app.medication2.SetUpTimeFragment::class.java, componentImpl.medicationSetUpTimeFactory)
                    .put(MedicationListFragment::class.java, componentImpl.medicationListFragmentFactory)
                    .put(MedicationTimeScheduleFragment::class.java, componentImpl.medicationTimeScheduleFactory)
                    .put(PetHealthFragment::class.java, componentImpl.petHealthFragmentFactory)
                    .put(FoodDetailFragment::class.java, componentImpl.foodDetailFragmentFactory)
                    .put(FoodsFragment::class.java, componentImpl.foodsFragmentFactory)
                    .put(CareDetailFragment::class.java, componentImpl.careDetailFragmentFactory)
                    .put(CareFragment::class.java, componentImpl.careFragmentFactory)
                    .put(MedicalConditionDetailFragment::class.java, componentImpl.medicalConditionDetailFactory)
                    .put(MedicalConditionsFragment::class.java, componentImpl.medicalConditionsFragmentFactory)
                    .put(IncidentDetailFragment::class.java, componentImpl.incidentDetailFragmentFactory)
                    .put(IncidentListFragment::class.java, componentImpl.incidentListFragmentFactory)
                    .put(OutputDetailFragment::class.java, componentImpl.outputDetailFragmentFactory)
                    .put(OutputListFragment::class.java, componentImpl.outputListFragmentFactory)
                    .put(AppointmentsFragment::class.java, componentImpl.appointmentsFragmentFactory)
                    .put(ProfileFragment::class.java, componentImpl.profileFragmentFactory)
                    .put(EditProfileFragment::class.java, componentImpl.editProfileFragmentFactory)
                    .put(ParentProfileFragment::class.java, componentImpl.editScreenFactory)
                    .put(VerifyEmailFragment::class.java, componentImpl.verifyEmailFragmentFactory)
                    .put(ChangePasswordFragment::class.java, componentImpl.changePasswordFragmentFactory)
                    .put(ChangeSheltersFragment::class.java, componentImpl.changeSheltersFragmentFactory)
                    .put(TalviBexFragment::class.java, componentImpl.talviBexFragmentFactory)
                    .put(EducationVideosFragment::class.java, componentImpl.educationVideosFragmentFactory)
                    .put(DocumentViewFragment::class.java, componentImpl.documentViewFragmentFactory)
                    .put(BootCompleteTimeChangeReceiver::class.java, componentImpl.bootCompleteTimeChangeReceiverFactory)
                    .put(SearchAnimalFragment::class.java, componentImpl.searchAnimalFragmentFactory)
                    .put(SplashActivity::class.java, componentImpl.splashActivityFactory)
                    .build()
        }
    }

    /**
     * Clears the cached component for clazz by storing null, adding the key if absent, so the next
     * resolve builds a new one. It then logs every entry through app.log.Log.debug, with null
     * shown for cleared slots.
     */
    fun logRegistration(clazz: Class<*>) {
        instances[clazz] = null
        instances.forEach { (key, value) -> app.log.Log.debug("class $key = $value") }
    }

    /**
     * Returns the component for clazz, building and caching it on first use or after
     * logRegistration has cleared it. Example: the first resolve(SplashActivity::class.java) finds
     * no cached value, calls splashActivityFactory.get().build() and stores the result; a second
     * call returns that same object without building.
     */
    fun resolve(clazz: Class<*>): ActivityComponent<*> {
        var builder = instances[clazz]
        if (builder == null) {
            // If clazz has no entry in builders, this yields null, null is stored, and the !!
            // below throws NullPointerException. Each later resolve of an unregistered class
            // repeats the lookup and throws again.
            builder = builders[clazz]?.get()?.build()
            instances[clazz] = builder
        }
        return builder!!
    }
}
