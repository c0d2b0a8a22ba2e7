/*
 * Wires the app's object graph by hand. The constructor turns the passed modules into lazily
 * built, app-wide providers and then into one builder provider per screen, without creating any
 * repository itself. Looking up a screen takes a builder from a public provider field and calls
 * build, which returns a fresh component whose constructor wraps a new per-screen factory around
 * the app-level providers it needs. That component's inject then asks the factory for its result,
 * casts it to the target field's type and assigns it, and this can be the first moment the
 * app-level objects behind it are created. Every builder and component class here is an inner
 * class, so each one is tied to this AppComponent and reads its provider fields directly.
 */
package app.di2;

import android.content.Context;
import app.account.password.contract.PasswordContract;
import app.account.password.contract.SupportScreenModule;
import app.account.password.contract.SupportScreenProvider;
import app.account.password.ui.AboutScreenBuilder;
import app.account.password.ui.ChangePasswordFragment;
import app.alarm.receiver.BootTimeReceiverBinding;
import app.alarm.receiver.InteractorFactory;
import app.alarm.receiver.InteractorModule;
import app.animal.edit.PetDetailFragment;
import app.animal.edit.ToolbarComponent;
import app.animal2.AnimalLookup;
import app.animals.di.AnimalListModuleFactory;
import app.animals.ui.AppointmentsFragment;
import app.appointment.contract.AppointmentListFactory;
import app.appointment.contract.AppointmentListProvider;
import app.appointment.contract2.AppointmentListViewFactory;
import app.appointment.contract2.AppointmentModule;
import app.appointment.contract2.AppointmentTypeContract;
import app.appointment.edit.PetApptsDetailFragment;
import app.appointments.AppointmentsComponent;
import app.appointments.PetsListFragment;
import app.appointments.di.AppointmentsFactory;
import app.appointments.di.AppointmentsModule;
import app.appointments.di.ErrorContract;
import app.appointments2.AppointmentListView;
import app.appointments2.AppointmentMessages;
import app.appointments3.SyncClient;
import app.appts.care.detail.CardComponent;
import app.appts.care.detail.CareDetailFragment;
import app.appts.contract.ContactsModule;
import app.appts.contract.ContactsModuleFactory;
import app.auth.signin.SignUpFragment;
import app.browse.di.BrowseModule;
import app.browse.di.BrowseProvider;
import app.browse.view.BrowsePresenter;
import app.cache.di.ShelterContract;
import app.cages.shelter.changer.ChangeSheltersFragment;
import app.calendar.ListenerContract;
import app.condition.module.ConditionFactory;
import app.condition.module.ConditionModule;
import app.condition.module.PetHealthListView;
import app.condition.view.ConditionContract;
import app.condition.view.PetHealthFragment;
import app.contact.edit.ContactEditFragment;
import app.contact.edit.ReportComponent;
import app.contact.picker.ContactPicker;
import app.contact.picker.FoodSortingFactory;
import app.contact.picker.FoodSortingProvider;
import app.contacts.actions.contract.ContactsContract;
import app.contacts.actions.contract.ReportFactory;
import app.contacts.ui.ContactsFragment;
import app.contacts.ui.HomeScreenBuilder;
import app.contracts.AnimalListContract;
import app.contracts.ScheduleModule;
import app.contracts.ScheduleViewFactory;
import app.data.appointment.PetAppointmentMarker;
import app.data.appts.listeners.ApptsListenerContract;
import app.data.contacts.TaskListenerContract;
import app.data.delete.listeners.DeleteListenerContract;
import app.data.feedings.WriteListenerContract;
import app.data.incidents.IncidentsListenerContract;
import app.data.medicalcondition.MedicalConditionMarker;
import app.data.medication.OutputMarker;
import app.data.medications.MedicationsListenerContract;
import app.data.multimedia.MultimediaMarker;
import app.data.note.NoteMarker;
import app.data.sync.AppMarker;
import app.data.weighttemp.WeightSource;
import app.data.wellness.WellnessSource;
import app.detail.MedicationsFragment;
import app.detail.di.DetailProvider;
import app.detail.di.VaccinationListContract;
import app.detail.di.factory.DetailFactory;
import app.detail.di.factory.ResultListener;
import app.detail.di2.DetailComponentBuilder;
import app.detail.di3.DetailModuleFactory;
import app.detail.screen.DetailScreenComponent;
import app.detail.screen.VerifyEmailFragment;
import app.detail.screen.di.DetailScreenFactory;
import app.detail.screen.di.DetailScreenModule;
import app.detail.screen.di.SearchContract;
import app.detail.view.SurgeriesListFragment;
import app.di.Interactor;
import app.documents.DocumentViewFragment;
import app.documents.ScheduleView;
import app.domain.contacts.ContactsFetcher;
import app.domain.contacts.repo.ContactsRepository;
import app.domain.session.SessionStore;
import app.domain.storage.Storage;
import app.dosage.list.DosageListPresenter;
import app.dosage.list.di.DosageListPresenterFactory;
import app.dosage.list.di.DosageListPresenterProvider;
import app.dosage.list.di.NoteListContract;
import app.dosage.main.DosagePresenter;
import app.dosage.main.di.DosagePresenterFactory;
import app.dosage.main.di.DosagePresenterProvider;
import app.dosage.main.di.NoteEditContract;
import app.edit.screen.EditScreenComponent;
import app.edit.screen.ParentProfileFragment;
import app.edit.screen.di.EditScreenFactory;
import app.edit.screen.di.EditScreenModule;
import app.edit.screen.di.ProfileListener;
import app.education.EducationVideosFragment;
import app.education.FileListPresenter;
import app.feature.home.di.ContactContract;
import app.feature.home.di.HomeScreenModule;
import app.feature.home.di.HomeScreenProvider;
import app.feature.pets.close.CloseScreenBuilder;
import app.feature.pets.close.FosterDetailFragment;
import app.feature.pets.close.di.CloseScreenModule;
import app.feature.pets.close.di.CloseScreenProvider;
import app.feature.pets.close.di.FosterDetailComponent;
import app.feature.pets.list.AppointmentsScreenBuilder;
import app.feature.pets.list.FosterListFragment;
import app.feature.pets.list.di.AppointmentsScreenModule;
import app.feature.pets.list.di.AppointmentsScreenProvider;
import app.feature.pets.list.di.FosterView;
import app.feature.profile.menu.MenuScreenBuilder;
import app.feature.profile.menu.ProfileFragment;
import app.feature.profile.menu.di.MenuScreenModule;
import app.feature.profile.menu.di.MenuScreenProvider;
import app.feature.profile.menu.di.ProfileComponent;
import app.feed.WellnessDetailFragment;
import app.feed.di.DetailContract;
import app.feed.di.FeedPresenterFactory;
import app.feed.di2.FeedModuleFactory;
import app.feed.di2.MedicationScreenContract;
import app.feeding.FeedingRepository;
import app.feeding.module.FeedingFactory;
import app.feeding.module.FeedingModule;
import app.feeding.module.StatusRouter;
import app.feeding.ui.ScreenPresenter;
import app.feeding.view.FeedingContract;
import app.feeding.view.FeedingStatusFragment;
import app.food.FoodRepository;
import app.food.detail.FoodDetailComponent;
import app.food.detail.FoodDetailFragment;
import app.foods.contract.FoodDetailFactory;
import app.foods.contract.FoodDetailProvider;
import app.foods.contract.FoodsContract;
import app.foods.ui.FoodSortingComponent;
import app.foods.ui.FoodsFragment;
import app.foster.detail.FosterStatusFragment;
import app.foster.detail.HistoryPresenter;
import app.foster.detail.contract.FosterStatusContract;
import app.foster.detail.contract.HistoryPresenterFactory;
import app.foster.detail.contract.HistoryPresenterProvider;
import app.foster.search.view.ListScreenComponent;
import app.foster.search.view.SearchAnimalFragment;
import app.gallery.WellnessFragment;
import app.gallery.detail.GalleryDetailContract;
import app.gallery.detail.MultimediaModule;
import app.gallery.detail.MultimediaModule_Factory;
import app.gallery.di.GalleryPresenterFactory;
import app.gallery.di.WellnessCallback;
import app.gallery2.MultimediaPresenter;
import app.health.HealthRecordRepository;
import app.health.detail.HealthDetailFragment;
import app.health.list.HealthListFragment;
import app.incident.IncidentRepository;
import app.incident.contract.RecordFactory;
import app.incident.contract.RecordModule;
import app.incident.contract2.IncidentListFactory;
import app.incident.contract2.IncidentListModule;
import app.incident.contract3.IncidentDetailFactory;
import app.incident.contract3.IncidentDetailModule;
import app.incident.contract3.IncidentListView;
import app.incident.detail.IncidentDetailFragment;
import app.incident.list.IncidentListFragment;
import app.interest.screen.InterestFragment;
import app.interest.screen.RecordContract;
import app.list.MedicationDetailFragment;
import app.list.di.JaldaRiaListContract;
import app.list.di.ListProvider;
import app.list.di2.DetailScreenContract;
import app.list.di2.ListModuleFactory;
import app.list.screen.di.ListScreenFactory;
import app.list.screen.di.ListScreenModule;
import app.list.screen.di.ProfileCallbacks;
import app.list.view.VaccinationListFragment;
import app.login.EmailLoginComponentBuilder;
import app.login.GoogleLoginComponentBuilder;
import app.login.LoginComponentBuilder;
import app.login.email.di.EmailFactory;
import app.login.email.di.EmailModule;
import app.login.firebase.SignUpOwnerFragment;
import app.login.firebase.di.FirebaseFactory;
import app.login.firebase.di.FirebaseModule;
import app.login.firebase.di.SignUpView;
import app.login.phone.di.PhoneFactory;
import app.login.phone.di.PhoneModule;
import app.main.contract.AnimalListModule_Factory;
import app.main.contract.FragmentContract;
import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.medical.condition.contract.SessionModule;
import app.medical.condition.contract.SessionModuleProvider;
import app.medical.condition.detail.MedicalConditionDetailFragment;
import app.medical.condition.detail.SessionPresenter;
import app.medical.contract.PresenterProvider;
import app.medical.list.MedicalConditionsFragment;
import app.medication.MedicationListFragment;
import app.medication.contract.MedicationPresenterFactory;
import app.medication.contract.MedicationPresenterProvider;
import app.medication.di.MedicationModule;
import app.medication.di.MedicationModuleFactory;
import app.medication.di.SetUpTimeContract;
import app.medication.schedule.MedicationTimeScheduleFragment;
import app.medication.schedule.ReminderPresenter;
import app.medication3.MedicationRepository;
import app.note.NoteRepository;
import app.org.actions.OrganizationDetailsFragment;
import app.org.actions.ProfilePresenter;
import app.org.actions.contract.OrganizationSelectContract;
import app.org.actions.contract.ProfileModule;
import app.org.actions.contract.ProfileProvider;
import app.org.view.OrganizationFragment;
import app.org.view.SearchComponentBuilder;
import app.output.OutputRepository;
import app.output.actions.OutputListFragment;
import app.output.actions.OutputPresenter;
import app.output.actions.contract.OutputContract;
import app.output.actions.contract.OutputPresenterFactory;
import app.output.actions.contract.OutputPresenterProvider;
import app.output.alt.AltOutputPresenter;
import app.output.alt.OutputDetailFragment;
import app.output.alt.di.AltOutputPresenterFactory;
import app.output.alt.di.AltOutputPresenterProvider;
import app.output.alt.di.SubmitContract;
import app.pet.callbacks.contract.CacheModule_ProvideCacheFactory;
import app.pet.callbacks.contract.PetListContract;
import app.pet.contract.GalleryModule_Factory;
import app.pet.contract.ViewContract;
import app.pet.gallery.PetGalleryFragment;
import app.pets.list.contract.PetDetailComponent;
import app.pets.list.contract.ToolbarFactory;
import app.pets.list.contract.ToolbarModule;
import app.profile.edit.EditProfileFragment;
import app.profile.edit.SupportScreenBuilder;
import app.remote.firestore.OrganizationSource;
import app.search.di.SearchProvider;
import app.search.di.SurgeriesContract;
import app.search.di.factory.SearchFactory;
import app.search.view.SearchPresenter;
import app.search.view.SpecVisitListFragment;
import app.setup.listeners.PresenterModule_Factory;
import app.setup.listeners.SetUpTimeListener;
import app.signin.ui.SignInFragment;
import app.splash.PermissionPresenter;
import app.splash.view.PermissionModule;
import app.splash.view.PermissionModule_Factory;
import app.splash.view.SplashView;
import app.talvibex.presentation.TalviBexFragment;
import app.telbetra.picker.ApptsTypeView;
import app.telbetra.picker.di.ApptTypeContract;
import app.telbetra.picker.di.ApptsTypeModule;
import app.telbetra.picker.di.ApptsTypePresenterFactory;
import app.telbetra.picker.di.ApptsTypeRepositoryFactory;
import app.telbetra.picker.di.ApptsTypeStorageFactory;
import app.weight.WeightPresenter;
import app.weight.WeightSortPresenter;
import app.weight.contract.ListContract;
import app.weight.contract.WeightDataSourceFactory;
import app.weight.contract.WeightModule;
import app.weight.contract.WeightPresenterFactory;
import app.weight.contract.WeightStoreFactory;
import app.weight.sort.di.FeedingsView;
import app.weight.sort.di.SortDataSourceFactory;
import app.weight.sort.di.SortModule;
import app.weight.sort.di.SortPresenterFactory;
import app.weight.sort.di.SortStoreFactory;
import app.weight2.WeightTempRepository;
import app.wellness.WellnessRepository;
import appointment.card.factory.CardFactory;
import appointment.card.factory.CardProvider;
import appointment.card.factory.CareContract;
import appointment.list.CareFragment;
import appointment.list.ListItemComponent;
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity;
import com.tordavik.cages.presentation.splash.SplashActivity;
import com.tordavik.cages.utils.broadcast_receiver.BootCompleteTimeChangeReceiver;
import dagger.internal.DoubleCheck;
import jaldaria.list.ui.JaldaRiaListFragment;

/**
 * The application component, hand-written in the style of the generated factories and providers
 * beside it. ServiceLocator hands it ContextModule and the app-level modules. It keeps one provider
 * per app-level binding, each making a single instance for the whole app on first use, and for
 * every screen one provider of that screen's component builder. A builder makes a new component
 * over a new instance of the screen's feature module; the component's inject sets the screen's
 * presenter from that module.
 */
public final class AppComponent implements Component {

    /**
     * Not passed through single, so every get calls ContextModule.provideContext again. The
     * app-level lambdas below fetch the context through this provider at build time instead of
     * capturing one.
     */
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Made once by UserRepositoryModule.createUserStore from the context. Every per-screen factory
     * in this class receives it, as do the remote source, calendar scheduler, session store and
     * core storage providers, so it is usually among the first objects built.
     */
    private final javax.inject.Provider<VitalsRepository> vitalsRepositoryProvider;
    /**
     * Made once by OrganizationRepositoryModule.createOrganizationSource from the context. It goes
     * to the sign-in, sign-up, organization, profile, shelter-change, boot receiver and splash
     * factories, not to the app-level bindings.
     */
    private final javax.inject.Provider<OrganizationSource> organizationSourceProvider;
    /**
     * Built by RemoteSourceProvider over the LocalModule. In the code here it is handed on only to
     * the session store provider.
     */
    private final javax.inject.Provider<AppMarker> appMarkerProvider;
    /**
     * Built by AccountStoreProvider over the AccountModule. The media repository, session store,
     * core storage and the ChangeShelters factory depend on it.
     */
    private final javax.inject.Provider<AnimalLookup> animalLookupProvider;
    /**
     * Made by StorageModule.createMultimediaStore from the context. It feeds the media repository,
     * and the ChangeShelters factory also takes it directly.
     */
    private final javax.inject.Provider<MultimediaMarker> multimediaMarkerProvider;
    /**
     * Declared as MedicationRepository, but AnimalInteractorModule fills it with a
     * MultimediaRepository over the context, multimedia marker and animal lookup. The foster
     * detail, pet gallery, pet detail, edit profile, education videos and document view factories
     * read it.
     */
    private final javax.inject.Provider<MedicationRepository> mediaRepositoryProvider;
    /**
     * Made by MedicationRepositoryModule.createMedicationSource without the context. The session
     * store and the health record repository are built on it.
     */
    private final javax.inject.Provider<MedicationsListenerContract> medicationSourceProvider;
    /**
     * Made by CareRepositoryModule from the context. Among the providers here, only the sync
     * client lambda reads it.
     */
    private final javax.inject.Provider<PetAppointmentMarker> appointmentSourceProvider;
    /**
     * Made by the same CareRepositoryModule, from the context and the vitals repository. The sync
     * client and the session store take it.
     */
    private final javax.inject.Provider<ListenerContract> calendarSchedulerProvider;
    /**
     * Joins the appointment source and calendar scheduler through
     * CareInteractorModule.createAppointmentRepository. The appointment, list, browse and care
     * screens read it, the last ones through a raw cast.
     */
    private final javax.inject.Provider<SyncClient> syncClientProvider;
    /**
     * Built by LocalStoreProvider over the SyncModule. The health record repository, core storage,
     * feeding repository and several login, edit and boot factories depend on it.
     */
    private final javax.inject.Provider<SessionStore> sessionStoreProvider;
    /**
     * Made by RemoteModule.createRemoteSource from the context, medication source and session
     * store. The medication screens and core storage read it.
     */
    private final javax.inject.Provider<HealthRecordRepository> healthRecordRepositoryProvider;
    /**
     * Built by CoreServiceProvider over the CoreModule. It takes the most providers of any binding
     * here, so it must be the last of the dependent chain to be assigned.
     */
    private final javax.inject.Provider<Storage> storageProvider;
    /**
     * Built by DefaultStoreProvider from the EmptyStoreModule alone, with no context or other
     * binding.
     */
    private final javax.inject.Provider<MedicalConditionMarker> medicalConditionStoreProvider;
    /**
     * Built by ServiceProvider over the MedicalModule and the store above. The two medical
     * condition screens read it.
     */
    private final javax.inject.Provider<MedicalConditionRepository> medicalConditionRepositoryProvider;
    /**
     * The wellness and output chains are independent: WellnessRepositoryModule makes both sources
     * and WellnessInteractorModule makes both repositories, each from its own source.
     */
    private final javax.inject.Provider<WellnessSource> wellnessSourceProvider;
    private final javax.inject.Provider<WellnessRepository> wellnessRepositoryProvider;
    /**
     * Source of the output repository below, made by the same WellnessRepositoryModule as the
     * wellness source.
     */
    private final javax.inject.Provider<OutputMarker> outputSourceProvider;
    private final javax.inject.Provider<OutputRepository> outputRepositoryProvider;
    /**
     * Made by ContactRepositoryModule without the context, and read only by the contacts fetcher
     * lambda.
     */
    private final javax.inject.Provider<TaskListenerContract> contactSourceProvider;
    /**
     * Shared by the appointment edit, contacts and contact edit screens.
     */
    private final javax.inject.Provider<ContactsFetcher> contactsFetcherProvider;
    /**
     * Made by FeedingRepositoryModule without the context.
     */
    private final javax.inject.Provider<WriteListenerContract> feedingSourceProvider;
    /**
     * Built from the feeding source and the session store. Asking for it first can therefore pull
     * in the whole session store chain.
     */
    private final javax.inject.Provider<FeedingRepository> feedingRepositoryProvider;
    /**
     * Made by FoodRepositoryModule without the context. The food repository below is its only
     * reader here.
     */
    private final javax.inject.Provider<DeleteListenerContract> foodSourceProvider;
    /**
     * Built from the context and the food source, and read by the food detail and foods screens.
     */
    private final javax.inject.Provider<FoodRepository> foodRepositoryProvider;
    /**
     * Made by IncidentRepositoryModule; only the incident repository lambda reads it.
     */
    private final javax.inject.Provider<IncidentsListenerContract> incidentSourceProvider;
    /**
     * Read by the incident detail and incident list screens.
     */
    private final javax.inject.Provider<IncidentRepository> incidentRepositoryProvider;
    /**
     * Made by NotesRepositoryModule; only the note repository lambda reads it.
     */
    private final javax.inject.Provider<NoteMarker> noteSourceProvider;
    /**
     * Read by both status notes screens, the list one and the dosage one.
     */
    private final javax.inject.Provider<NoteRepository> noteRepositoryProvider;

    /**
     * A single stateless instance created in the constructor and shared by the ten wrapped builder
     * providers.
     */
    private final ActivityModule activityModule;

    /**
     * One provider per screen (and the boot receiver) of its component builder; ServiceLocator
     * keys them by the class that looks its component up.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> signInFactory;
    /**
     * Wraps a lambda rather than a factory provider, because InterestSubcomponentFactory is
     * private with a no-argument constructor. Each call of the lambda yields a new builder.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> interestFragmentFactory;
    /**
     * Yields the EmailSignInSubcomponentFactory, whose component injects SignUpFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> signUpFragmentFactory;
    /**
     * Yields the SignUpSubcomponentFactory, whose component injects SignUpOwnerFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> signUpOwnerFragmentFactory;
    /**
     * Yields the OrganizationsSubcomponentFactory through its factory provider alone, with no
     * ActivityModule wrapper.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> organizationFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> organizationDetailsFragmentFactory;
    /**
     * Builds the component for app.detail.di2.ChooseOrganizationFragment;
     * apptTypeChooseOrganizationFactory serves the other class of that name.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> chooseOrganizationFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> appointmentMessagesFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> fosterDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> fosterStatusFragmentFactory;
    /**
     * Its component injects HealthListFragment with the sort presenter, whose store and data
     * source are built per component.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> healthListFragmentFactory;
    /**
     * Yields the WeightSubcomponentFactory, whose component injects HealthDetailFragment with the
     * weight presenter.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> healthDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> fosterListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> petGalleryFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> galleryDetailActivityFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> petsListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> petDetailFragmentFactory;
    /**
     * Serves app.dosage.list.StatusNotesFragment; dosageStatusNotesFactory serves the
     * StatusNotesFragment in app.dosage.main.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> statusNotesFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> dosageStatusNotesFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> jaldaRiaListFragmentFactory;
    /**
     * Yields the SurgeriesSubcomponentFactory, whose component injects SpecVisitListFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> specVisitListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> vaccinationListFragmentFactory;
    /**
     * Its component injects SurgeriesListFragment through DetailProvider, not through the
     * surgeries builder above.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> surgeriesListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> petApptsDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> wellnessFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> wellnessDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> contactsFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> contactEditFragmentFactory;
    /**
     * Serves app.feeding.ui.SetUpTimeFragment; medicationSetUpTimeFactory serves
     * app.medication2.SetUpTimeFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> feedingSetUpTimeFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> feedingStatusFragmentFactory;
    /**
     * Builds the component for app.telbetra.picker.ChooseOrganizationFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> apptTypeChooseOrganizationFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicationsFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicationDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicationSetUpTimeFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicationListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicationTimeScheduleFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> petHealthFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> foodDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> foodsFragmentFactory;
    /**
     * Yields the CalendarSubcomponentFactory, whose component injects CareDetailFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> careDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> careFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicalConditionDetailFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> medicalConditionsFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> incidentDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> incidentListFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> outputDetailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> outputListFragmentFactory;
    /**
     * Yields the AppointmentsSubcomponentFactory, whose component injects AppointmentsFragment
     * with an animal list presenter.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> appointmentsFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> profileFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> editProfileFragmentFactory;
    /**
     * Its component injects ParentProfileFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> editScreenFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> verifyEmailFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> changePasswordFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> changeSheltersFragmentFactory;
    /**
     * Yields the MainSubcomponentFactory, whose component injects TalviBexFragment.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> talviBexFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> educationVideosFragmentFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> documentViewFragmentFactory;
    /**
     * Its component fills the receiver's interactor field rather than a presenter.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> bootCompleteTimeChangeReceiverFactory;
    public final javax.inject.Provider<BaseCallbacks<?, ?>> searchAnimalFragmentFactory;
    /**
     * Yields the SplashSubcomponentFactory, whose component injects SplashActivity.
     */
    public final javax.inject.Provider<BaseCallbacks<?, ?>> splashActivityFactory;

    /**
     * A null contextModule fails right away, because a bound method reference null-checks its
     * receiver when it is created. A null module captured by a lambda fails only at the first get
     * of the binding that uses it.
     */
    public AppComponent(ContextModule contextModule,
                        UserRepositoryModule userRepositoryModule,
                        LocalModule userInteractorModule,
                        OrganizationRepositoryModule organizationRepositoryModule,
                        OrganizationInteractorModule organizationInteractorModule,
                        AccountModule animalRepositoryModule,
                        AnimalInteractorModule animalInteractorModule,
                        CoreModule fosterRepositoryModule,
                        SyncModule fosterInteractorModule,
                        EmptyStoreModule healthRepositoryModule,
                        MedicalModule healthInteractorModule,
                        WellnessRepositoryModule wellnessRepositoryModule,
                        WellnessInteractorModule wellnessInteractorModule,
                        ContactRepositoryModule contactRepositoryModule,
                        ContactInteractorModule contactInteractorModule,
                        FeedingRepositoryModule feedingRepositoryModule,
                        FeedingInteractorModule feedingInteractorModule,
                        MedicationRepositoryModule medicationRepositoryModule,
                        RemoteModule medicationInteractorModule,
                        FoodRepositoryModule foodRepositoryModule,
                        FoodInteractorModule foodInteractorModule,
                        CareRepositoryModule careRepositoryModule,
                        CareInteractorModule careInteractorModule,
                        IncidentRepositoryModule incidentRepositoryModule,
                        IncidentInteractorModule incidentInteractorModule,
                        NotesRepositoryModule notesRepositoryModule,
                        NotesInteractorModule notesInteractorModule,
                        WeightTempRepositoryModule weightTempRepositoryModule,
                        WeightTempInteractorModule weightTempInteractorModule,
                        StorageModule storageModule) {
        // App-level bindings, in dependency order.
        this.contextProvider = contextModule::provideContext;
        // Each binding receives only providers assigned above it. A blank final field cannot be
        // read before assignment, even inside a lambda, so moving a line above one of its
        // dependencies stops compilation.
        this.vitalsRepositoryProvider = single(() -> userRepositoryModule.createUserStore(contextProvider.get()));
        this.organizationSourceProvider = single(() -> organizationRepositoryModule.createOrganizationSource(contextProvider.get()));
        // Given the context and vitals providers rather than their values, so constructing this
        // binding builds neither of them; both are already wrapped by single and stay shared.
        this.appMarkerProvider = single(new RemoteSourceProvider(userInteractorModule, contextProvider, vitalsRepositoryProvider));
        this.animalLookupProvider = single(new AccountStoreProvider(animalRepositoryModule, contextProvider));
        this.multimediaMarkerProvider = single(() -> storageModule.createMultimediaStore(contextProvider.get()));
        // On first get, the context is fetched, then the multimedia marker and animal lookup are
        // built if they do not exist yet, left to right. After that, one MultimediaRepository is
        // made over them.
        this.mediaRepositoryProvider = single(() -> animalInteractorModule.createMediaRepository(
                contextProvider.get(), multimediaMarkerProvider.get(), animalLookupProvider.get()));
        this.medicationSourceProvider = single(() -> medicationRepositoryModule.createMedicationSource());
        this.appointmentSourceProvider = single(() -> careRepositoryModule.createAppointmentSource(contextProvider.get()));
        // A first get here also builds the vitals repository if nothing has asked for it yet.
        this.calendarSchedulerProvider = single(() -> careRepositoryModule.createCalendarScheduler(
                contextProvider.get(), vitalsRepositoryProvider.get()));
        // If the sync client is the first thing requested, this single get creates four objects in
        // order: the appointment source, the vitals repository (inside the calendar scheduler
        // lambda), the calendar scheduler and the client. All four are then cached.
        this.syncClientProvider = single(() -> careInteractorModule.createAppointmentRepository(
                contextProvider.get(), appointmentSourceProvider.get(), calendarSchedulerProvider.get()));
        // LocalStoreProvider receives seven providers rather than their values; which of them it
        // builds is decided when it is asked.
        this.sessionStoreProvider = single(new LocalStoreProvider(fosterInteractorModule, contextProvider,
                vitalsRepositoryProvider, appMarkerProvider, animalLookupProvider, medicationSourceProvider,
                calendarSchedulerProvider, syncClientProvider));
        // A first get builds the medication source and then asks the session store, so this
        // binding has to come after both.
        this.healthRecordRepositoryProvider = single(() -> medicationInteractorModule.createRemoteSource(
                contextProvider.get(), medicationSourceProvider.get(), sessionStoreProvider.get()));
        // The last of the dependent bindings to be assigned, since it takes both the session store
        // and the health record repository.
        this.storageProvider = single(new CoreServiceProvider(fosterRepositoryModule, contextProvider,
                vitalsRepositoryProvider, animalLookupProvider, syncClientProvider, sessionStoreProvider,
                healthRecordRepositoryProvider));
        // Takes only its module, so building the medical condition store never touches the
        // context.
        this.medicalConditionStoreProvider = single(new DefaultStoreProvider(healthRepositoryModule));
        this.medicalConditionRepositoryProvider = single(new ServiceProvider(healthInteractorModule, medicalConditionStoreProvider));
        // The wellness source and output source both come from wellnessRepositoryModule, but each
        // is cached separately.
        this.wellnessSourceProvider = single(() -> wellnessRepositoryModule.createWellnessSource());
        this.wellnessRepositoryProvider = single(() -> wellnessInteractorModule.createWellnessRepository(wellnessSourceProvider.get()));
        this.outputSourceProvider = single(() -> wellnessRepositoryModule.createOutputSource());
        this.outputRepositoryProvider = single(() -> wellnessInteractorModule.createOutputRepository(outputSourceProvider.get()));
        this.contactSourceProvider = single(() -> contactRepositoryModule.createContactSource());
        // The fetcher is built from the contact source only, not from the context.
        this.contactsFetcherProvider = single(() -> contactInteractorModule.createContactsFetcher(contactSourceProvider.get()));
        this.feedingSourceProvider = single(() -> feedingRepositoryModule.createFeedingSource());
        // The feeding repository depends on the session store, so the first feeding screen can
        // trigger the session store chain.
        this.feedingRepositoryProvider = single(() -> feedingInteractorModule.createFeedingRepository(
                feedingSourceProvider.get(), sessionStoreProvider.get()));
        this.foodSourceProvider = single(() -> foodRepositoryModule.createFoodSource());
        // Unlike the other repositories in this group, the food repository also receives the
        // context.
        this.foodRepositoryProvider = single(() -> foodInteractorModule.createFoodRepository(contextProvider.get(), foodSourceProvider.get()));
        this.incidentSourceProvider = single(() -> incidentRepositoryModule.createIncidentSource());
        // The incident repository gets only its source; the note repository below follows the same
        // shape.
        this.incidentRepositoryProvider = single(() -> incidentInteractorModule.createIncidentRepository(incidentSourceProvider.get()));
        this.noteSourceProvider = single(() -> notesRepositoryModule.createNoteSource());
        this.noteRepositoryProvider = single(() -> notesInteractorModule.createNoteRepository(noteSourceProvider.get()));

        // Screen builders. The ones ActivityModule binds go through its pass-through providers.
        this.activityModule = new ActivityModule();
        // The factory provider is given this because PhoneSignInSubcomponentFactory is an inner
        // class and needs an AppComponent instance to be created.
        this.signInFactory = new PreferencesProvider(activityModule, new PhoneSignInSubcomponentFactoryProvider(this));
        // The lambda returns a new InterestSubcomponentFactory on every call.
        this.interestFragmentFactory = new LoggingProvider(activityModule, () -> new InterestSubcomponentFactory());
        this.signUpFragmentFactory = new SessionProvider(activityModule, new EmailSignInSubcomponentFactoryProvider(this));
        this.signUpOwnerFragmentFactory = new StorageProvider(activityModule, new SignUpSubcomponentFactoryProvider(this));
        // Not wrapped with ActivityModule; the factory provider alone yields the builder.
        this.organizationFragmentFactory = new OrganizationsSubcomponentFactoryProvider(this);
        // Each get returns a new builder. The builders hold no fields, so the only difference
        // between them is identity.
        this.organizationDetailsFragmentFactory = () -> new OrganizationDetailsSubcomponentFactory();
        this.chooseOrganizationFragmentFactory = () -> new ChooseOrganizationSubcomponentFactory();
        this.appointmentMessagesFactory = () -> new AppointmentMessagesSubcomponentFactory();
        this.fosterDetailFragmentFactory = () -> new FosterDetailSubcomponentFactory();
        this.fosterStatusFragmentFactory = () -> new FosterStatusSubcomponentFactory();
        this.healthListFragmentFactory = () -> new HealthListSubcomponentFactory();
        // The wrapper receives the WeightSubcomponentFactory, an implementation of
        // ListContract.Host, the type ActivityModule.createView accepts.
        this.healthDetailFragmentFactory = new AnalyticsProvider(activityModule, new WeightSubcomponentFactoryProvider(this));
        this.fosterListFragmentFactory = () -> new FosterListSubcomponentFactory();
        this.petGalleryFragmentFactory = () -> new PetGallerySubcomponentFactory();
        this.galleryDetailActivityFactory = () -> new GalleryDetailSubcomponentFactory();
        this.petsListFragmentFactory = () -> new PetsListSubcomponentFactory();
        this.petDetailFragmentFactory = () -> new PetDetailSubcomponentFactory();
        this.statusNotesFactory = () -> new StatusNotesSubcomponentFactory();
        this.dosageStatusNotesFactory = () -> new DosageStatusNotesSubcomponentFactory();
        this.jaldaRiaListFragmentFactory = () -> new JaldaRiaListSubcomponentFactory();
        // The surgeries builder implements SurgeriesContract.ViewListener, the type
        // ActivityModule.createSurgeriesListener accepts.
        this.specVisitListFragmentFactory = new SyncProvider(activityModule, new SurgeriesSubcomponentFactoryProvider(this));
        this.vaccinationListFragmentFactory = () -> new VaccinationListSubcomponentFactory();
        this.surgeriesListFragmentFactory = () -> new SurgeriesListSubcomponentFactory();
        this.petApptsDetailFragmentFactory = () -> new PetApptsDetailSubcomponentFactory();
        // The wellness builder comes from its factory provider without an ActivityModule wrapper.
        this.wellnessFragmentFactory = new WellnessSubcomponentFactoryProvider(this);
        this.wellnessDetailFragmentFactory = () -> new WellnessDetailSubcomponentFactory();
        this.contactsFragmentFactory = () -> new ContactsSubcomponentFactory();
        this.contactEditFragmentFactory = () -> new ContactEditSubcomponentFactory();
        this.feedingSetUpTimeFactory = () -> new FeedingSetUpTimeSubcomponentFactory();
        this.feedingStatusFragmentFactory = () -> new FeedingStatusSubcomponentFactory();
        this.apptTypeChooseOrganizationFactory = () -> new ApptTypeChooseOrganizationSubcomponentFactory();
        // The medications builder, like the wellness one, is not wrapped with ActivityModule.
        this.medicationsFragmentFactory = new MedicationsSubcomponentFactoryProvider(this);
        this.medicationDetailFragmentFactory = () -> new MedicationDetailSubcomponentFactory();
        this.medicationSetUpTimeFactory = () -> new MedicationSetUpTimeSubcomponentFactory();
        this.medicationListFragmentFactory = () -> new MedicationListSubcomponentFactory();
        this.medicationTimeScheduleFactory = () -> new MedicationTimeScheduleSubcomponentFactory();
        this.petHealthFragmentFactory = () -> new PetHealthSubcomponentFactory();
        this.foodDetailFragmentFactory = () -> new FoodDetailSubcomponentFactory();
        this.foodsFragmentFactory = () -> new FoodsSubcomponentFactory();
        // The CareDetailFragment builder, given this for the same inner-class reason as the other
        // factory providers.
        this.careDetailFragmentFactory = new CalendarSubcomponentFactoryProvider(this);
        this.careFragmentFactory = () -> new CareSubcomponentFactory();
        this.medicalConditionDetailFactory = () -> new MedicalConditionDetailSubcomponentFactory();
        // The MedicalConditionsFragment builder, taken straight from its factory provider.
        this.medicalConditionsFragmentFactory = new MedicalConditionsSubcomponentFactoryProvider(this);
        // The IncidentDetailFragment builder implements IncidentListView.IncidentListHost, the
        // type ActivityModule.createIncidentListHost accepts.
        this.incidentDetailFragmentFactory = new CacheProvider(activityModule, new IncidentDetailSubcomponentFactoryProvider(this));
        // The IncidentListFragment builder implements IncidentDetailContract.Callbacks, the type
        // ActivityModule.createIncidentOverviewCallbacks accepts.
        this.incidentListFragmentFactory = new ReportProvider(activityModule, new IncidentListSubcomponentFactoryProvider(this));
        this.outputDetailFragmentFactory = () -> new OutputDetailSubcomponentFactory();
        this.outputListFragmentFactory = () -> new OutputListSubcomponentFactory();
        // The AppointmentsFragment builder, taken straight from its factory provider.
        this.appointmentsFragmentFactory = new AppointmentsSubcomponentFactoryProvider(this);
        this.profileFragmentFactory = () -> new ProfileSubcomponentFactory();
        this.editProfileFragmentFactory = () -> new EditProfileSubcomponentFactory();
        this.editScreenFactory = () -> new EditScreenSubcomponentFactory();
        this.verifyEmailFragmentFactory = () -> new VerifyEmailSubcomponentFactory();
        this.changePasswordFragmentFactory = () -> new ChangePasswordSubcomponentFactory();
        this.changeSheltersFragmentFactory = () -> new ChangeSheltersSubcomponentFactory();
        // The TalviBexFragment builder implements FragmentContract.Callback, the type
        // ActivityModule.createFragmentCallback accepts.
        this.talviBexFragmentFactory = new NetworkProvider(activityModule, new MainSubcomponentFactoryProvider(this));
        this.educationVideosFragmentFactory = () -> new EducationVideosSubcomponentFactory();
        this.documentViewFragmentFactory = () -> new DocumentViewSubcomponentFactory();
        // The receiver gets its own builder per lookup, the same as a screen does.
        this.bootCompleteTimeChangeReceiverFactory = () -> new BootCompleteTimeChangeReceiverSubcomponentFactory();
        this.searchAnimalFragmentFactory = () -> new SearchAnimalSubcomponentFactory();
        // The splash builder implements SplashView.Factory, the type ActivityModule.createRouter
        // accepts.
        this.splashActivityFactory = new AuthProvider(activityModule, new SplashSubcomponentFactoryProvider(this));
    }

    /**
     * Makes the delegate's instance once, on first use, and hands that instance out afterwards.
     */
    private static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> delegate) {
        // Dagger's DoubleCheck runs the delegate inside a lock on the first get, so concurrent
        // first callers still get one instance. If the delegate throws, nothing is cached and the
        // next get tries again. A delegate that is already a DoubleCheck is returned as is.
        return DoubleCheck.provider(delegate);
    }

    /**
     * Builder of the SignInFragment component, made by PhoneSignInSubcomponentFactoryProvider.
     */
    public final class PhoneSignInSubcomponentFactory implements app.login.phone.di.SignInContract.Presenter {
        /**
         * The argument is never read. The builder keeps no state, so every call to build behaves
         * the same.
         */
        PhoneSignInSubcomponentFactory(Object unused) {
        }

        @Override
        public app.login.phone.di.SignInContract build() {
            // Each build pairs a new component with a new PhoneModule, so two sign-in screens
            // never share module state.
            return new PhoneSignInSubcomponentImpl(new PhoneModule());
        }
    }

    /**
     * Holds only the factory for its screen; the app-level providers are reached through the outer
     * AppComponent.
     */
    private final class PhoneSignInSubcomponentImpl implements app.login.phone.di.SignInContract {
        /**
         * Typed Provider<?> so that one field shape fits every factory; inject casts the result.
         */
        private final javax.inject.Provider<?> presenterProvider;

        private PhoneSignInSubcomponentImpl(PhoneModule module) {
            // PhoneFactory receives the providers themselves, so creating this component builds
            // none of the app-level objects. The context, vitals repository, organization source,
            // session store and sync client are reached only through the factory.
            this.presenterProvider = new PhoneFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider, sessionStoreProvider, syncClientProvider);
        }

        @Override
        public void inject(SignInFragment target) {
            // The unchecked cast ties the factory's result to the field's type. A factory
            // returning another type fails with ClassCastException here, when inject runs, not at
            // compile time.
            target.presenter = (LoginComponentBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the InterestFragment component.
     */
    private final class InterestSubcomponentFactory implements app.incident.contract.IncidentListContract.ContractBridge {
        /**
         * Private, and created only by the lambda in the constructor.
         */
        InterestSubcomponentFactory() {
        }

        @Override
        public app.incident.contract.IncidentListContract build() {
            // RecordModule is new for each built component.
            return new InterestSubcomponentImpl(new RecordModule());
        }
    }

    private final class InterestSubcomponentImpl implements app.incident.contract.IncidentListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private InterestSubcomponentImpl(RecordModule module) {
            // The same app-level dependencies as phone sign-in, minus the sync client.
            this.presenterProvider = new RecordFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider, sessionStoreProvider);
        }

        @Override
        public void inject(InterestFragment target) {
            // InterestFragment's presenter is typed RecordContract, so the cast goes to that type.
            target.presenter = (RecordContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the SignUpFragment component, made by EmailSignInSubcomponentFactoryProvider.
     */
    public final class EmailSignInSubcomponentFactory implements app.login.email.di.SignInContract.Presenter {
        /**
         * The argument is ignored, as with the phone builder.
         */
        EmailSignInSubcomponentFactory(Object unused) {
        }

        @Override
        public app.login.email.di.SignInContract build() {
            // EmailModule is new for each component, so each SignUpFragment gets its own module
            // instance.
            return new EmailSignInSubcomponentImpl(new EmailModule());
        }
    }

    private final class EmailSignInSubcomponentImpl implements app.login.email.di.SignInContract {
        private final javax.inject.Provider<?> presenterProvider;

        private EmailSignInSubcomponentImpl(EmailModule module) {
            // Needs only the context, vitals repository and organization source, so injecting
            // SignUpFragment never pulls in the session store chain.
            this.presenterProvider = new EmailFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider);
        }

        @Override
        public void inject(SignUpFragment target) {
            // SignUpFragment's presenter field takes GoogleLoginComponentBuilder, so
            // EmailFactory's result must be of that type.
            target.presenter = (GoogleLoginComponentBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the SignUpOwnerFragment component, made by SignUpSubcomponentFactoryProvider.
     */
    public final class SignUpSubcomponentFactory implements SignUpView.Presenter {
        /**
         * The argument is ignored.
         */
        SignUpSubcomponentFactory(Object unused) {
        }

        @Override
        public SignUpView build() {
            // FirebaseModule is new for each component.
            return new SignUpSubcomponentImpl(new FirebaseModule());
        }
    }

    private final class SignUpSubcomponentImpl implements SignUpView {
        private final javax.inject.Provider<?> presenterProvider;

        private SignUpSubcomponentImpl(FirebaseModule module) {
            // The same three app-level dependencies as the email component.
            this.presenterProvider = new FirebaseFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider);
        }

        @Override
        public void inject(SignUpOwnerFragment target) {
            // SignUpOwnerFragment's presenter is cast to EmailLoginComponentBuilder.
            target.presenter = (EmailLoginComponentBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the OrganizationFragment component, made by OrganizationsSubcomponentFactoryProvider.
     */
    public final class OrganizationsSubcomponentFactory implements app.search.di.factory.OrganizationContract.OrganizationPresenterBinding {
        /**
         * The argument is ignored.
         */
        OrganizationsSubcomponentFactory(Object unused) {
        }

        @Override
        public app.search.di.factory.OrganizationContract build() {
            // app.search.di.factory.SearchModule is a different class from
            // app.search.di.SearchModule, which the surgeries component uses; the full names keep
            // them apart.
            return new OrganizationsSubcomponentImpl(new app.search.di.factory.SearchModule());
        }
    }

    private final class OrganizationsSubcomponentImpl implements app.search.di.factory.OrganizationContract {
        private final javax.inject.Provider<?> presenterProvider;

        private OrganizationsSubcomponentImpl(app.search.di.factory.SearchModule module) {
            // Only the context, vitals repository and organization source.
            this.presenterProvider = new SearchFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider);
        }

        @Override
        public void inject(OrganizationFragment target) {
            // The cast goes to SearchComponentBuilder, the type of OrganizationFragment's
            // presenter.
            target.presenter = (SearchComponentBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the OrganizationDetailsFragment component.
     */
    private final class OrganizationDetailsSubcomponentFactory implements OrganizationSelectContract.Callback {
        OrganizationDetailsSubcomponentFactory() {
        }

        @Override
        public OrganizationSelectContract build() {
            // ProfileModule is new for each component.
            return new OrganizationDetailsSubcomponentImpl(new ProfileModule());
        }
    }

    private final class OrganizationDetailsSubcomponentImpl implements OrganizationSelectContract {
        private final javax.inject.Provider<?> presenterProvider;

        private OrganizationDetailsSubcomponentImpl(ProfileModule module) {
            // The same three app-level dependencies as the organization list.
            this.presenterProvider = new ProfileProvider(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider);
        }

        @Override
        public void inject(OrganizationDetailsFragment target) {
            // OrganizationDetailsFragment's presenter is a ProfilePresenter.
            target.presenter = (ProfilePresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the ChooseOrganizationFragment component.
     */
    private final class ChooseOrganizationSubcomponentFactory implements ResultListener.Callback {
        ChooseOrganizationSubcomponentFactory() {
        }

        @Override
        public ResultListener build() {
            // app.detail.di.factory.DetailModule; two other classes named DetailModule exist, in
            // app.detail.di and app.detail.di3, and are used below.
            return new ChooseOrganizationSubcomponentImpl(new app.detail.di.factory.DetailModule());
        }
    }

    private final class ChooseOrganizationSubcomponentImpl implements ResultListener {
        private final javax.inject.Provider<?> presenterProvider;

        private ChooseOrganizationSubcomponentImpl(app.detail.di.factory.DetailModule module) {
            // The context, vitals repository and organization source again.
            this.presenterProvider = new DetailFactory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider);
        }

        @Override
        public void inject(app.detail.di2.ChooseOrganizationFragment target) {
            // The target is the ChooseOrganizationFragment in app.detail.di2, not the one in the
            // picker package.
            target.presenter = (DetailComponentBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the AppointmentMessages component.
     */
    private final class AppointmentMessagesSubcomponentFactory implements AppointmentTypeContract.View2 {
        AppointmentMessagesSubcomponentFactory() {
        }

        @Override
        public AppointmentTypeContract build() {
            // AppointmentModule is new for each component.
            return new AppointmentMessagesSubcomponentImpl(new AppointmentModule());
        }
    }

    private final class AppointmentMessagesSubcomponentImpl implements AppointmentTypeContract {
        private final javax.inject.Provider<?> presenterProvider;

        private AppointmentMessagesSubcomponentImpl(AppointmentModule module) {
            // Takes the sync client, so the first inject can create the appointment source,
            // calendar scheduler and sync client.
            this.presenterProvider = new AppointmentListViewFactory(module, contextProvider, vitalsRepositoryProvider, syncClientProvider);
        }

        @Override
        public void inject(AppointmentMessages target) {
            // AppointmentMessages' presenter field holds an AppointmentListView.
            target.presenter = (AppointmentListView) presenterProvider.get();
        }
    }

    /**
     * Builder of the FosterDetailFragment component.
     */
    private final class FosterDetailSubcomponentFactory implements FosterDetailComponent.Builder {
        FosterDetailSubcomponentFactory() {
        }

        @Override
        public FosterDetailComponent build() {
            // CloseScreenModule is new for each component.
            return new FosterDetailSubcomponentImpl(new CloseScreenModule());
        }
    }

    private final class FosterDetailSubcomponentImpl implements FosterDetailComponent {
        private final javax.inject.Provider<?> presenterProvider;

        private FosterDetailSubcomponentImpl(CloseScreenModule module) {
            // Takes core storage and the media repository, the two widest app-level bindings,
            // besides the context and vitals repository.
            this.presenterProvider = new CloseScreenProvider(module, contextProvider, storageProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(FosterDetailFragment target) {
            // The cast goes to CloseScreenBuilder.
            target.presenter = (CloseScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the FosterStatusFragment component.
     */
    private final class FosterStatusSubcomponentFactory implements FosterStatusContract.FosterStatusListener {
        FosterStatusSubcomponentFactory() {
        }

        @Override
        public FosterStatusContract build() {
            // A HistoryPresenterFactory instance serves as this component's module.
            return new FosterStatusSubcomponentImpl(new HistoryPresenterFactory());
        }
    }

    private final class FosterStatusSubcomponentImpl implements FosterStatusContract {
        private final javax.inject.Provider<?> presenterProvider;

        private FosterStatusSubcomponentImpl(HistoryPresenterFactory module) {
            // Needs only the context and vitals repository.
            this.presenterProvider = new HistoryPresenterProvider(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(FosterStatusFragment target) {
            // FosterStatusFragment's presenter is a HistoryPresenter.
            target.presenter = (HistoryPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the HealthListFragment component.
     */
    private final class HealthListSubcomponentFactory implements FeedingsView.FeedingsViewBinder {
        HealthListSubcomponentFactory() {
        }

        @Override
        public FeedingsView build() {
            // SortModule is new for each component, and so is the store made from it.
            return new HealthListSubcomponentImpl(new SortModule());
        }
    }

    /**
     * The only components holding more than one provider are this one, the weight component and
     * the appointment type picker component; each builds a small chain of its own.
     */
    private final class HealthListSubcomponentImpl implements FeedingsView {
        private final javax.inject.Provider<WeightSource> storeProvider;
        private final javax.inject.Provider<WeightTempRepository> dataSourceProvider;
        private final javax.inject.Provider<?> presenterProvider;

        /**
         * Store, then data source, then presenter. Each later factory receives the field assigned
         * just before it, and reordering would read a final field before assignment, which does
         * not compile. These providers belong to this component only, so nothing here is shared
         * with the weight component even though the types match.
         */
        private HealthListSubcomponentImpl(SortModule module) {
            this.storeProvider = new SortStoreFactory(module, contextProvider);
            this.dataSourceProvider = new SortDataSourceFactory(module, contextProvider, storeProvider);
            this.presenterProvider = new SortPresenterFactory(module, contextProvider, vitalsRepositoryProvider, dataSourceProvider);
        }

        @Override
        public void inject(HealthListFragment target) {
            // The cast goes to WeightSortPresenter.
            target.presenter = (WeightSortPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the HealthDetailFragment component, made by WeightSubcomponentFactoryProvider.
     */
    public final class WeightSubcomponentFactory implements ListContract.Host {
        /**
         * The argument is ignored.
         */
        WeightSubcomponentFactory(Object unused) {
        }

        @Override
        public ListContract build() {
            // WeightModule is new for each component.
            return new WeightSubcomponentImpl(new WeightModule());
        }
    }

    private final class WeightSubcomponentImpl implements ListContract {
        private final javax.inject.Provider<WeightSource> storeProvider;
        private final javax.inject.Provider<WeightTempRepository> dataSourceProvider;
        private final javax.inject.Provider<?> presenterProvider;

        /**
         * The same store, data source and presenter order as the health list component, using the
         * Weight factories.
         */
        private WeightSubcomponentImpl(WeightModule module) {
            this.storeProvider = new WeightStoreFactory(module, contextProvider);
            this.dataSourceProvider = new WeightDataSourceFactory(module, contextProvider, storeProvider);
            this.presenterProvider = new WeightPresenterFactory(module, contextProvider, vitalsRepositoryProvider, dataSourceProvider);
        }

        @Override
        public void inject(HealthDetailFragment target) {
            // HealthDetailFragment's presenter is a WeightPresenter.
            target.presenter = (WeightPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the FosterListFragment component.
     */
    private final class FosterListSubcomponentFactory implements FosterView.FosterSelection {
        FosterListSubcomponentFactory() {
        }

        @Override
        public FosterView build() {
            // AppointmentsScreenModule is new for each component.
            return new FosterListSubcomponentImpl(new AppointmentsScreenModule());
        }
    }

    private final class FosterListSubcomponentImpl implements FosterView {
        private final javax.inject.Provider<?> presenterProvider;

        private FosterListSubcomponentImpl(AppointmentsScreenModule module) {
            // Core storage, sync client and vitals repository, in that argument order after the
            // context.
            this.presenterProvider = new AppointmentsScreenProvider(module, contextProvider, storageProvider, syncClientProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(FosterListFragment target) {
            // The cast goes to AppointmentsScreenBuilder.
            target.presenter = (AppointmentsScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the PetGalleryFragment component.
     */
    private final class PetGallerySubcomponentFactory implements ViewContract.Presenter {
        PetGallerySubcomponentFactory() {
        }

        @Override
        public ViewContract build() {
            // app.pet.contract.GalleryModule, a different class from the
            // app.gallery.di.GalleryModule that the wellness component uses.
            return new PetGallerySubcomponentImpl(new app.pet.contract.GalleryModule());
        }
    }

    private final class PetGallerySubcomponentImpl implements ViewContract {
        private final javax.inject.Provider<?> presenterProvider;

        private PetGallerySubcomponentImpl(app.pet.contract.GalleryModule module) {
            // Reads the media repository, so a first inject can build the multimedia marker and
            // animal lookup.
            this.presenterProvider = new GalleryModule_Factory(module, contextProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(PetGalleryFragment target) {
            // app.pet.gallery.GalleryPresenter, a different class from the
            // app.gallery.GalleryPresenter of the wellness screen.
            target.presenter = (app.pet.gallery.GalleryPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the GalleryDetailActivity component.
     */
    private final class GalleryDetailSubcomponentFactory implements GalleryDetailContract.Presenter {
        GalleryDetailSubcomponentFactory() {
        }

        @Override
        public GalleryDetailContract build() {
            // MultimediaModule is new for each component.
            return new GalleryDetailSubcomponentImpl(new MultimediaModule());
        }
    }

    private final class GalleryDetailSubcomponentImpl implements GalleryDetailContract {
        private final javax.inject.Provider<?> presenterProvider;

        private GalleryDetailSubcomponentImpl(MultimediaModule module) {
            // Only the context and vitals repository, even though the screen shows a gallery item.
            this.presenterProvider = new MultimediaModule_Factory(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(GalleryDetailActivity target) {
            // GalleryDetailActivity's presenter is a MultimediaPresenter.
            target.presenter = (MultimediaPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the PetsListFragment component.
     */
    private final class PetsListSubcomponentFactory implements ErrorContract.Callbacks {
        PetsListSubcomponentFactory() {
        }

        @Override
        public ErrorContract build() {
            // AppointmentsModule is new for each component.
            return new PetsListSubcomponentImpl(new AppointmentsModule());
        }
    }

    private final class PetsListSubcomponentImpl implements ErrorContract {
        private final javax.inject.Provider<?> presenterProvider;

        private PetsListSubcomponentImpl(AppointmentsModule module) {
            // The same four app-level dependencies as the foster list component.
            this.presenterProvider = new AppointmentsFactory(module, contextProvider, storageProvider, syncClientProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(PetsListFragment target) {
            // PetsListFragment's presenter is typed AppointmentsComponent.
            target.presenter = (AppointmentsComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the PetDetailFragment component.
     */
    private final class PetDetailSubcomponentFactory implements PetDetailComponent.Builder {
        PetDetailSubcomponentFactory() {
        }

        @Override
        public PetDetailComponent build() {
            // ToolbarModule is new for each component.
            return new PetDetailSubcomponentImpl(new ToolbarModule());
        }
    }

    private final class PetDetailSubcomponentImpl implements PetDetailComponent {
        private final javax.inject.Provider<?> presenterProvider;

        private PetDetailSubcomponentImpl(ToolbarModule module) {
            // The same dependency set as the foster detail component: context, core storage,
            // vitals repository and media repository.
            this.presenterProvider = new ToolbarFactory(module, contextProvider, storageProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(PetDetailFragment target) {
            // The cast goes to ToolbarComponent.
            target.presenter = (ToolbarComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the StatusNotesFragment component.
     */
    private final class StatusNotesSubcomponentFactory implements NoteListContract.NoteListListener {
        StatusNotesSubcomponentFactory() {
        }

        @Override
        public NoteListContract build() {
            // A DosageListPresenterFactory instance serves as the module.
            return new StatusNotesSubcomponentImpl(new DosageListPresenterFactory());
        }
    }

    private final class StatusNotesSubcomponentImpl implements NoteListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private StatusNotesSubcomponentImpl(DosageListPresenterFactory module) {
            // Reads the note repository, so the first inject builds the note source and repository
            // if they are not built yet.
            this.presenterProvider = new DosageListPresenterProvider(module, contextProvider, vitalsRepositoryProvider, noteRepositoryProvider);
        }

        @Override
        public void inject(app.dosage.list.StatusNotesFragment target) {
            // The target is app.dosage.list.StatusNotesFragment.
            target.presenter = (DosageListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the StatusNotesFragment component.
     */
    private final class DosageStatusNotesSubcomponentFactory implements NoteEditContract.NoteEditPresenterContract {
        DosageStatusNotesSubcomponentFactory() {
        }

        @Override
        public NoteEditContract build() {
            // A DosagePresenterFactory instance serves as the module.
            return new DosageStatusNotesSubcomponentImpl(new DosagePresenterFactory());
        }
    }

    private final class DosageStatusNotesSubcomponentImpl implements NoteEditContract {
        private final javax.inject.Provider<?> presenterProvider;

        private DosageStatusNotesSubcomponentImpl(DosagePresenterFactory module) {
            // The same note repository as the list screen, shared through single.
            this.presenterProvider = new DosagePresenterProvider(module, contextProvider, vitalsRepositoryProvider, noteRepositoryProvider);
        }

        @Override
        public void inject(app.dosage.main.StatusNotesFragment target) {
            // The target is app.dosage.main.StatusNotesFragment.
            target.presenter = (DosagePresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the JaldaRiaListFragment component.
     */
    private final class JaldaRiaListSubcomponentFactory implements app.jaldaria.list.ui.di.OrganizationContract.Listener {
        JaldaRiaListSubcomponentFactory() {
        }

        @Override
        public app.jaldaria.list.ui.di.OrganizationContract build() {
            // BrowseModule is new for each component.
            return new JaldaRiaListSubcomponentImpl(new BrowseModule());
        }
    }

    /**
     * app.jaldaria.list.ui.di.OrganizationContract, distinct from the OrganizationContract in
     * app.search.di.factory.
     */
    private final class JaldaRiaListSubcomponentImpl implements app.jaldaria.list.ui.di.OrganizationContract {
        private final javax.inject.Provider<?> presenterProvider;

        private JaldaRiaListSubcomponentImpl(BrowseModule module) {
            // The context, vitals repository and sync client.
            this.presenterProvider = new BrowseProvider(module, contextProvider, vitalsRepositoryProvider, syncClientProvider);
        }

        @Override
        public void inject(JaldaRiaListFragment target) {
            // The cast goes to BrowsePresenter.
            target.presenter = (BrowsePresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the SpecVisitListFragment component, made by SurgeriesSubcomponentFactoryProvider.
     */
    public final class SurgeriesSubcomponentFactory implements SurgeriesContract.ViewListener {
        /**
         * The argument is ignored.
         */
        SurgeriesSubcomponentFactory(Object unused) {
        }

        @Override
        public SurgeriesContract build() {
            // app.search.di.SearchModule, not the factory-package SearchModule used for
            // organizations.
            return new SurgeriesSubcomponentImpl(new app.search.di.SearchModule());
        }
    }

    private final class SurgeriesSubcomponentImpl implements SurgeriesContract {
        private final javax.inject.Provider<?> presenterProvider;

        private SurgeriesSubcomponentImpl(app.search.di.SearchModule module) {
            // The same three app-level dependencies as the JaldaRia list.
            this.presenterProvider = new SearchProvider(module, contextProvider, vitalsRepositoryProvider, syncClientProvider);
        }

        @Override
        public void inject(SpecVisitListFragment target) {
            // SpecVisitListFragment's presenter is a SearchPresenter.
            target.presenter = (SearchPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the VaccinationListFragment component.
     */
    private final class VaccinationListSubcomponentFactory implements JaldaRiaListContract.Callback {
        VaccinationListSubcomponentFactory() {
        }

        @Override
        public JaldaRiaListContract build() {
            // app.list.di.ListModule; medication detail uses app.list.di2.ListModule.
            return new VaccinationListSubcomponentImpl(new app.list.di.ListModule());
        }
    }

    private final class VaccinationListSubcomponentImpl implements JaldaRiaListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private VaccinationListSubcomponentImpl(app.list.di.ListModule module) {
            // The context, vitals repository and sync client.
            this.presenterProvider = new ListProvider(module, contextProvider, vitalsRepositoryProvider, syncClientProvider);
        }

        @Override
        public void inject(VaccinationListFragment target) {
            // app.list.view.ListPresenter, not the app.list.ListPresenter of medication detail.
            target.presenter = (app.list.view.ListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the SurgeriesListFragment component.
     */
    private final class SurgeriesListSubcomponentFactory implements VaccinationListContract.ContractPresenter {
        SurgeriesListSubcomponentFactory() {
        }

        @Override
        public VaccinationListContract build() {
            // app.detail.di.DetailModule, the second of the three DetailModule classes.
            return new SurgeriesListSubcomponentImpl(new app.detail.di.DetailModule());
        }
    }

    private final class SurgeriesListSubcomponentImpl implements VaccinationListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private SurgeriesListSubcomponentImpl(app.detail.di.DetailModule module) {
            // The same three app-level dependencies as the vaccination list.
            this.presenterProvider = new DetailProvider(module, contextProvider, vitalsRepositoryProvider, syncClientProvider);
        }

        @Override
        public void inject(SurgeriesListFragment target) {
            // app.detail.view.DetailPresenter, distinct from the app.detail.DetailPresenter of the
            // medications screen.
            target.presenter = (app.detail.view.DetailPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the PetApptsDetailFragment component.
     */
    private final class PetApptsDetailSubcomponentFactory implements app.appts.contract.ApptsContract.Presenter {
        PetApptsDetailSubcomponentFactory() {
        }

        @Override
        public app.appts.contract.ApptsContract build() {
            // ContactsModule is new for each component.
            return new PetApptsDetailSubcomponentImpl(new ContactsModule());
        }
    }

    private final class PetApptsDetailSubcomponentImpl implements app.appts.contract.ApptsContract {
        private final javax.inject.Provider<?> presenterProvider;

        private PetApptsDetailSubcomponentImpl(ContactsModule module) {
            // The only screen here that needs both the sync client and the contacts fetcher.
            this.presenterProvider = new ContactsModuleFactory(module, contextProvider, vitalsRepositoryProvider, syncClientProvider, contactsFetcherProvider);
        }

        @Override
        public void inject(PetApptsDetailFragment target) {
            // The cast goes to AppointmentEditPresenter.
            target.presenter = (app.appointment.edit.AppointmentEditPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the WellnessFragment component, made by WellnessSubcomponentFactoryProvider.
     */
    public final class WellnessSubcomponentFactory implements WellnessCallback.WellnessBinder {
        /**
         * The argument is ignored.
         */
        WellnessSubcomponentFactory(Object unused) {
        }

        @Override
        public WellnessCallback build() {
            // app.gallery.di.GalleryModule, the wellness gallery module.
            return new WellnessSubcomponentImpl(new app.gallery.di.GalleryModule());
        }
    }

    private final class WellnessSubcomponentImpl implements WellnessCallback {
        private final javax.inject.Provider<?> presenterProvider;

        private WellnessSubcomponentImpl(app.gallery.di.GalleryModule module) {
            // Reads the wellness repository, whose first get builds the wellness source.
            this.presenterProvider = new GalleryPresenterFactory(module, contextProvider, vitalsRepositoryProvider, wellnessRepositoryProvider);
        }

        @Override
        public void inject(WellnessFragment target) {
            // app.gallery.GalleryPresenter, the wellness one.
            target.presenter = (app.gallery.GalleryPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the WellnessDetailFragment component.
     */
    private final class WellnessDetailSubcomponentFactory implements DetailContract.Listener {
        WellnessDetailSubcomponentFactory() {
        }

        @Override
        public DetailContract build() {
            // app.feed.di.FeedModule; the shelter change screen uses app.feed.di2.FeedModule.
            return new WellnessDetailSubcomponentImpl(new app.feed.di.FeedModule());
        }
    }

    private final class WellnessDetailSubcomponentImpl implements DetailContract {
        private final javax.inject.Provider<?> presenterProvider;

        private WellnessDetailSubcomponentImpl(app.feed.di.FeedModule module) {
            // Shares the wellness repository with the wellness list through single.
            this.presenterProvider = new FeedPresenterFactory(module, contextProvider, vitalsRepositoryProvider, wellnessRepositoryProvider);
        }

        @Override
        public void inject(WellnessDetailFragment target) {
            // The cast goes to app.feed.FeedPresenter.
            target.presenter = (app.feed.FeedPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the ContactsFragment component.
     */
    private final class ContactsSubcomponentFactory implements ContactContract.ContactContractView {
        ContactsSubcomponentFactory() {
        }

        @Override
        public ContactContract build() {
            // HomeScreenModule is new for each component.
            return new ContactsSubcomponentImpl(new HomeScreenModule());
        }
    }

    private final class ContactsSubcomponentImpl implements ContactContract {
        private final javax.inject.Provider<?> presenterProvider;

        private ContactsSubcomponentImpl(HomeScreenModule module) {
            // The context, vitals repository and contacts fetcher.
            this.presenterProvider = new HomeScreenProvider(module, contextProvider, vitalsRepositoryProvider, contactsFetcherProvider);
        }

        @Override
        public void inject(ContactsFragment target) {
            // ContactsFragment's presenter is a HomeScreenBuilder.
            target.presenter = (HomeScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the ContactEditFragment component.
     */
    private final class ContactEditSubcomponentFactory implements ContactsContract.Presenter {
        ContactEditSubcomponentFactory() {
        }

        @Override
        public ContactsContract build() {
            // A ReportFactory instance serves as the module.
            return new ContactEditSubcomponentImpl(new ReportFactory());
        }
    }

    private final class ContactEditSubcomponentImpl implements ContactsContract {
        private final javax.inject.Provider<?> presenterProvider;

        private ContactEditSubcomponentImpl(ReportFactory module) {
            // Written out in full because the unqualified name ReportProvider in this class refers
            // to the incident list wrapper used in the constructor.
            this.presenterProvider = new app.contacts.actions.contract.ReportProvider(module, contextProvider, vitalsRepositoryProvider, contactsFetcherProvider);
        }

        @Override
        public void inject(ContactEditFragment target) {
            // The cast goes to ReportComponent.
            target.presenter = (ReportComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the SetUpTimeFragment component.
     */
    private final class FeedingSetUpTimeSubcomponentFactory implements SetUpTimeListener.SetUpTimeListenerCallback {
        FeedingSetUpTimeSubcomponentFactory() {
        }

        @Override
        public SetUpTimeListener build() {
            // app.setup.listeners.PresenterModule is new for each component.
            return new FeedingSetUpTimeSubcomponentImpl(new app.setup.listeners.PresenterModule());
        }
    }

    private final class FeedingSetUpTimeSubcomponentImpl implements SetUpTimeListener {
        private final javax.inject.Provider<?> presenterProvider;

        private FeedingSetUpTimeSubcomponentImpl(app.setup.listeners.PresenterModule module) {
            // Takes both the feeding repository and core storage, so a first inject may build the
            // session store chain.
            this.presenterProvider = new PresenterModule_Factory(module, contextProvider, vitalsRepositoryProvider, feedingRepositoryProvider, storageProvider);
        }

        @Override
        public void inject(app.feeding.ui.SetUpTimeFragment target) {
            // The target is app.feeding.ui.SetUpTimeFragment.
            target.presenter = (ScreenPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the FeedingStatusFragment component.
     */
    private final class FeedingStatusSubcomponentFactory implements StatusRouter.StatusRouterBinder {
        FeedingStatusSubcomponentFactory() {
        }

        @Override
        public StatusRouter build() {
            // FeedingModule is new for each component.
            return new FeedingStatusSubcomponentImpl(new FeedingModule());
        }
    }

    private final class FeedingStatusSubcomponentImpl implements StatusRouter {
        private final javax.inject.Provider<?> presenterProvider;

        private FeedingStatusSubcomponentImpl(FeedingModule module) {
            // Shares the feeding repository with the set-up-time screen.
            this.presenterProvider = new FeedingFactory(module, contextProvider, vitalsRepositoryProvider, feedingRepositoryProvider);
        }

        @Override
        public void inject(FeedingStatusFragment target) {
            // FeedingStatusFragment's presenter is typed FeedingContract.
            target.presenter = (FeedingContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the ChooseOrganizationFragment component.
     */
    private final class ApptTypeChooseOrganizationSubcomponentFactory implements ApptTypeContract.Presenter {
        ApptTypeChooseOrganizationSubcomponentFactory() {
        }

        @Override
        public ApptTypeContract build() {
            // ApptsTypeModule is new for each component.
            return new ApptTypeChooseOrganizationSubcomponentImpl(new ApptsTypeModule());
        }
    }

    private final class ApptTypeChooseOrganizationSubcomponentImpl implements ApptTypeContract {
        /**
         * This field hides the outer storageProvider inside this class, so the factories below
         * receive the appointment type storage, not core storage.
         */
        private final javax.inject.Provider<ApptsListenerContract> storageProvider;
        private final javax.inject.Provider<ContactsRepository> repositoryProvider;
        private final javax.inject.Provider<?> presenterProvider;

        /**
         * Storage, then repository, then presenter. The repository factory gets only the local
         * storage provider and no context.
         */
        private ApptTypeChooseOrganizationSubcomponentImpl(ApptsTypeModule module) {
            this.storageProvider = new ApptsTypeStorageFactory(module, contextProvider);
            this.repositoryProvider = new ApptsTypeRepositoryFactory(module, storageProvider);
            this.presenterProvider = new ApptsTypePresenterFactory(module, contextProvider, vitalsRepositoryProvider, repositoryProvider);
        }

        @Override
        public void inject(app.telbetra.picker.ChooseOrganizationFragment target) {
            // The target is the ChooseOrganizationFragment in app.telbetra.picker; its presenter
            // is an ApptsTypeView.
            target.presenter = (ApptsTypeView) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicationsFragment component, made by MedicationsSubcomponentFactoryProvider.
     */
    public final class MedicationsSubcomponentFactory implements app.detail.di3.MedicationListContract.MedicationListNavigator {
        /**
         * The argument is ignored.
         */
        MedicationsSubcomponentFactory(Object unused) {
        }

        @Override
        public app.detail.di3.MedicationListContract build() {
            // app.detail.di3.DetailModule, the third DetailModule.
            return new MedicationsSubcomponentImpl(new app.detail.di3.DetailModule());
        }
    }

    private final class MedicationsSubcomponentImpl implements app.detail.di3.MedicationListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicationsSubcomponentImpl(app.detail.di3.DetailModule module) {
            // Reads the health record repository, which in turn needs the medication source and
            // session store.
            this.presenterProvider = new DetailModuleFactory(module, contextProvider, vitalsRepositoryProvider, healthRecordRepositoryProvider);
        }

        @Override
        public void inject(MedicationsFragment target) {
            // The cast goes to app.detail.DetailPresenter.
            target.presenter = (app.detail.DetailPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicationDetailFragment component.
     */
    private final class MedicationDetailSubcomponentFactory implements DetailScreenContract.Binder {
        MedicationDetailSubcomponentFactory() {
        }

        @Override
        public DetailScreenContract build() {
            // app.list.di2.ListModule is new for each component.
            return new MedicationDetailSubcomponentImpl(new app.list.di2.ListModule());
        }
    }

    private final class MedicationDetailSubcomponentImpl implements DetailScreenContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicationDetailSubcomponentImpl(app.list.di2.ListModule module) {
            // The same health record repository as the medications screen.
            this.presenterProvider = new ListModuleFactory(module, contextProvider, vitalsRepositoryProvider, healthRecordRepositoryProvider);
        }

        @Override
        public void inject(MedicationDetailFragment target) {
            // The cast goes to app.list.ListPresenter.
            target.presenter = (app.list.ListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the SetUpTimeFragment component.
     */
    private final class MedicationSetUpTimeSubcomponentFactory implements SetUpTimeContract.SetUpTimeListener {
        MedicationSetUpTimeSubcomponentFactory() {
        }

        @Override
        public SetUpTimeContract build() {
            // MedicationModule is new for each component.
            return new MedicationSetUpTimeSubcomponentImpl(new MedicationModule());
        }
    }

    private final class MedicationSetUpTimeSubcomponentImpl implements SetUpTimeContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicationSetUpTimeSubcomponentImpl(MedicationModule module) {
            // Only the context and vitals repository, unlike the other medication screens.
            this.presenterProvider = new MedicationModuleFactory(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(app.medication2.SetUpTimeFragment target) {
            // The target is app.medication2.SetUpTimeFragment, and the cast goes to
            // app.medication2.MedicationPresenter.
            target.presenter = (app.medication2.MedicationPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicationListFragment component.
     */
    private final class MedicationListSubcomponentFactory implements app.medication.contract.MedicationListContract.Factory {
        MedicationListSubcomponentFactory() {
        }

        @Override
        public app.medication.contract.MedicationListContract build() {
            // A MedicationPresenterFactory instance serves as the module.
            return new MedicationListSubcomponentImpl(new MedicationPresenterFactory());
        }
    }

    private final class MedicationListSubcomponentImpl implements app.medication.contract.MedicationListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicationListSubcomponentImpl(MedicationPresenterFactory module) {
            // The context, vitals repository and health record repository.
            this.presenterProvider = new MedicationPresenterProvider(module, contextProvider, vitalsRepositoryProvider, healthRecordRepositoryProvider);
        }

        @Override
        public void inject(MedicationListFragment target) {
            // The cast goes to app.medication.MedicationPresenter.
            target.presenter = (app.medication.MedicationPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicationTimeScheduleFragment component.
     */
    private final class MedicationTimeScheduleSubcomponentFactory implements app.cache.di2.AppointmentContract.Slot {
        MedicationTimeScheduleSubcomponentFactory() {
        }

        @Override
        public app.cache.di2.AppointmentContract build() {
            // app.cache.di2.CacheModule; the change password screen uses app.cache.di.CacheModule.
            return new MedicationTimeScheduleSubcomponentImpl(new app.cache.di2.CacheModule());
        }
    }

    private final class MedicationTimeScheduleSubcomponentImpl implements app.cache.di2.AppointmentContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicationTimeScheduleSubcomponentImpl(app.cache.di2.CacheModule module) {
            // app.cache.di2.CacheModuleFactory, not the app.cache.di one used by change password.
            this.presenterProvider = new app.cache.di2.CacheModuleFactory(module, contextProvider, vitalsRepositoryProvider, healthRecordRepositoryProvider);
        }

        @Override
        public void inject(MedicationTimeScheduleFragment target) {
            // MedicationTimeScheduleFragment's presenter is a ReminderPresenter.
            target.presenter = (ReminderPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the PetHealthFragment component.
     */
    private final class PetHealthSubcomponentFactory implements PetHealthListView.PetHealthHost {
        PetHealthSubcomponentFactory() {
        }

        @Override
        public PetHealthListView build() {
            // ConditionModule is new for each component.
            return new PetHealthSubcomponentImpl(new ConditionModule());
        }
    }

    private final class PetHealthSubcomponentImpl implements PetHealthListView {
        private final javax.inject.Provider<?> presenterProvider;

        private PetHealthSubcomponentImpl(ConditionModule module) {
            // Only the context and vitals repository.
            this.presenterProvider = new ConditionFactory(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(PetHealthFragment target) {
            // The cast goes to ConditionContract.
            target.presenter = (ConditionContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the FoodDetailFragment component.
     */
    private final class FoodDetailSubcomponentFactory implements FoodsContract.Binding {
        FoodDetailSubcomponentFactory() {
        }

        @Override
        public FoodsContract build() {
            // A FoodDetailFactory instance serves as the module.
            return new FoodDetailSubcomponentImpl(new FoodDetailFactory());
        }
    }

    private final class FoodDetailSubcomponentImpl implements FoodsContract {
        private final javax.inject.Provider<?> presenterProvider;

        private FoodDetailSubcomponentImpl(FoodDetailFactory module) {
            // Reads the food repository, whose first get builds the food source.
            this.presenterProvider = new FoodDetailProvider(module, contextProvider, vitalsRepositoryProvider, foodRepositoryProvider);
        }

        @Override
        public void inject(FoodDetailFragment target) {
            // FoodDetailFragment's presenter is typed FoodDetailComponent.
            target.presenter = (FoodDetailComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the FoodsFragment component.
     */
    private final class FoodsSubcomponentFactory implements ContactPicker.PickerCallback {
        FoodsSubcomponentFactory() {
        }

        @Override
        public ContactPicker build() {
            // A FoodSortingFactory instance serves as the module.
            return new FoodsSubcomponentImpl(new FoodSortingFactory());
        }
    }

    private final class FoodsSubcomponentImpl implements ContactPicker {
        private final javax.inject.Provider<?> presenterProvider;

        private FoodsSubcomponentImpl(FoodSortingFactory module) {
            // Shares the food repository with the food detail screen.
            this.presenterProvider = new FoodSortingProvider(module, contextProvider, vitalsRepositoryProvider, foodRepositoryProvider);
        }

        @Override
        public void inject(FoodsFragment target) {
            // The cast goes to FoodSortingComponent.
            target.presenter = (FoodSortingComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the CareDetailFragment component, made by CalendarSubcomponentFactoryProvider.
     */
    public final class CalendarSubcomponentFactory implements CareContract.CarePresenterContract {
        /**
         * The argument is ignored.
         */
        CalendarSubcomponentFactory(Object unused) {
        }

        @Override
        public CareContract build() {
            // A CardFactory instance serves as the module.
            return new CalendarSubcomponentImpl(new CardFactory());
        }
    }

    private final class CalendarSubcomponentImpl implements CareContract {
        private final javax.inject.Provider<?> presenterProvider;

        /**
         * The raw Provider cast lets the sync client provider be passed where CardProvider
         * declares another element type. The compiler no longer checks that, so a mismatch would
         * show up only at runtime, when the value is used.
         */
        private CalendarSubcomponentImpl(CardFactory module) {
            // The appointments repository is the Analytics source these presenters read appointments from.
            this.presenterProvider = new CardProvider(module, contextProvider, vitalsRepositoryProvider, (javax.inject.Provider) syncClientProvider);
        }

        @Override
        public void inject(CareDetailFragment target) {
            // CareDetailFragment's presenter is a CardComponent.
            target.presenter = (CardComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the CareFragment component.
     */
    private final class CareSubcomponentFactory implements app.appointment.contract.AppointmentContract.Factory {
        CareSubcomponentFactory() {
        }

        @Override
        public app.appointment.contract.AppointmentContract build() {
            // An AppointmentListFactory instance serves as the module.
            return new CareSubcomponentImpl(new AppointmentListFactory());
        }
    }

    private final class CareSubcomponentImpl implements app.appointment.contract.AppointmentContract {
        private final javax.inject.Provider<?> presenterProvider;

        /**
         * The same raw cast of the sync client provider as the care detail component.
         */
        private CareSubcomponentImpl(AppointmentListFactory module) {
            // The appointments repository is the Analytics source these presenters read appointments from.
            this.presenterProvider = new AppointmentListProvider(module, contextProvider, vitalsRepositoryProvider, (javax.inject.Provider) syncClientProvider);
        }

        @Override
        public void inject(CareFragment target) {
            // CareFragment's presenter is typed ListItemComponent.
            target.presenter = (ListItemComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicalConditionDetailFragment component.
     */
    private final class MedicalConditionDetailSubcomponentFactory implements app.medical.contract.MedicalConditionContract.MedicalConditionCallbacks {
        MedicalConditionDetailSubcomponentFactory() {
        }

        @Override
        public app.medical.contract.MedicalConditionContract build() {
            // app.medical.contract.PresenterModule, distinct from
            // app.setup.listeners.PresenterModule.
            return new MedicalConditionDetailSubcomponentImpl(new app.medical.contract.PresenterModule());
        }
    }

    private final class MedicalConditionDetailSubcomponentImpl implements app.medical.contract.MedicalConditionContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicalConditionDetailSubcomponentImpl(app.medical.contract.PresenterModule module) {
            // Reads the medical condition repository, whose first get also builds its store.
            this.presenterProvider = new PresenterProvider(module, contextProvider, vitalsRepositoryProvider, medicalConditionRepositoryProvider);
        }

        @Override
        public void inject(MedicalConditionDetailFragment target) {
            // The cast goes to SessionPresenter.
            target.presenter = (SessionPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the MedicalConditionsFragment component, made by MedicalConditionsSubcomponentFactoryProvider.
     */
    public final class MedicalConditionsSubcomponentFactory implements app.medical.condition.list.contract.MedicalConditionContract.ContractListener {
        /**
         * The argument is ignored.
         */
        MedicalConditionsSubcomponentFactory(Object unused) {
        }

        @Override
        public app.medical.condition.list.contract.MedicalConditionContract build() {
            // SessionModule is new for each component.
            return new MedicalConditionsSubcomponentImpl(new SessionModule());
        }
    }

    private final class MedicalConditionsSubcomponentImpl implements app.medical.condition.list.contract.MedicalConditionContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MedicalConditionsSubcomponentImpl(SessionModule module) {
            // Shares the medical condition repository with the detail screen.
            this.presenterProvider = new SessionModuleProvider(module, contextProvider, vitalsRepositoryProvider, medicalConditionRepositoryProvider);
        }

        @Override
        public void inject(MedicalConditionsFragment target) {
            // Three types named MedicalConditionContract appear in this class: the field type here
            // in app.medical.list, and the component interfaces in app.medical.contract and
            // app.medical.condition.list.contract.
            target.presenter = (app.medical.list.MedicalConditionContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the IncidentDetailFragment component, made by IncidentDetailSubcomponentFactoryProvider.
     */
    public final class IncidentDetailSubcomponentFactory implements IncidentListView.IncidentListHost {
        /**
         * The argument is ignored.
         */
        IncidentDetailSubcomponentFactory(Object unused) {
        }

        @Override
        public IncidentListView build() {
            // IncidentDetailModule is new for each component.
            return new IncidentDetailSubcomponentImpl(new IncidentDetailModule());
        }
    }

    private final class IncidentDetailSubcomponentImpl implements IncidentListView {
        private final javax.inject.Provider<?> presenterProvider;

        private IncidentDetailSubcomponentImpl(IncidentDetailModule module) {
            // Reads the incident repository, whose first get builds the incident source.
            this.presenterProvider = new IncidentDetailFactory(module, contextProvider, vitalsRepositoryProvider, incidentRepositoryProvider);
        }

        @Override
        public void inject(IncidentDetailFragment target) {
            // app.incident.detail.IncidentDetailContract, not the app.incident.contract2 interface
            // of the same name that the list component implements.
            target.presenter = (app.incident.detail.IncidentDetailContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the IncidentListFragment component, made by IncidentListSubcomponentFactoryProvider.
     */
    public final class IncidentListSubcomponentFactory implements app.incident.contract2.IncidentDetailContract.Callbacks {
        /**
         * The argument is ignored.
         */
        IncidentListSubcomponentFactory(Object unused) {
        }

        @Override
        public app.incident.contract2.IncidentDetailContract build() {
            // IncidentListModule is new for each component.
            return new IncidentListSubcomponentImpl(new IncidentListModule());
        }
    }

    private final class IncidentListSubcomponentImpl implements app.incident.contract2.IncidentDetailContract {
        private final javax.inject.Provider<?> presenterProvider;

        private IncidentListSubcomponentImpl(IncidentListModule module) {
            // Shares the incident repository with the detail screen.
            this.presenterProvider = new IncidentListFactory(module, contextProvider, vitalsRepositoryProvider, incidentRepositoryProvider);
        }

        @Override
        public void inject(IncidentListFragment target) {
            // The cast goes to app.incident.list.IncidentListContract.
            target.presenter = (app.incident.list.IncidentListContract) presenterProvider.get();
        }
    }

    /**
     * Builder of the OutputDetailFragment component.
     */
    private final class OutputDetailSubcomponentFactory implements SubmitContract.SubmitContractFactory {
        OutputDetailSubcomponentFactory() {
        }

        @Override
        public SubmitContract build() {
            // An AltOutputPresenterFactory instance serves as the module.
            return new OutputDetailSubcomponentImpl(new AltOutputPresenterFactory());
        }
    }

    private final class OutputDetailSubcomponentImpl implements SubmitContract {
        private final javax.inject.Provider<?> presenterProvider;

        private OutputDetailSubcomponentImpl(AltOutputPresenterFactory module) {
            // Reads the output repository, which the wellness interactor module built from the
            // output source.
            this.presenterProvider = new AltOutputPresenterProvider(module, contextProvider, vitalsRepositoryProvider, outputRepositoryProvider);
        }

        @Override
        public void inject(OutputDetailFragment target) {
            // OutputDetailFragment's presenter is an AltOutputPresenter.
            target.presenter = (AltOutputPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the OutputListFragment component.
     */
    private final class OutputListSubcomponentFactory implements OutputContract.OutputContractFactory {
        OutputListSubcomponentFactory() {
        }

        @Override
        public OutputContract build() {
            // An OutputPresenterFactory instance serves as the module.
            return new OutputListSubcomponentImpl(new OutputPresenterFactory());
        }
    }

    private final class OutputListSubcomponentImpl implements OutputContract {
        private final javax.inject.Provider<?> presenterProvider;

        private OutputListSubcomponentImpl(OutputPresenterFactory module) {
            // Shares the output repository with the detail screen.
            this.presenterProvider = new OutputPresenterProvider(module, contextProvider, vitalsRepositoryProvider, outputRepositoryProvider);
        }

        @Override
        public void inject(OutputListFragment target) {
            // The cast goes to OutputPresenter.
            target.presenter = (OutputPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the AppointmentsFragment component, made by AppointmentsSubcomponentFactoryProvider.
     */
    public final class AppointmentsSubcomponentFactory implements app.animals.di.ApptsContract.Host {
        /**
         * The argument is ignored.
         */
        AppointmentsSubcomponentFactory(Object unused) {
        }

        @Override
        public app.animals.di.ApptsContract build() {
            // app.animals.di.AnimalListModule, distinct from the
            // app.main.contract.AnimalListModule of the TalviBex component.
            return new AppointmentsSubcomponentImpl(new app.animals.di.AnimalListModule());
        }
    }

    private final class AppointmentsSubcomponentImpl implements app.animals.di.ApptsContract {
        private final javax.inject.Provider<?> presenterProvider;

        private AppointmentsSubcomponentImpl(app.animals.di.AnimalListModule module) {
            // The same four app-level dependencies as the foster list and pets list components.
            this.presenterProvider = new AnimalListModuleFactory(module, contextProvider, storageProvider, syncClientProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(AppointmentsFragment target) {
            // The cast goes to app.animals.ui.AnimalListPresenter.
            target.presenter = (app.animals.ui.AnimalListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the ProfileFragment component.
     */
    private final class ProfileSubcomponentFactory implements ProfileComponent.Builder {
        ProfileSubcomponentFactory() {
        }

        @Override
        public ProfileComponent build() {
            // MenuScreenModule is new for each component.
            return new ProfileSubcomponentImpl(new MenuScreenModule());
        }
    }

    private final class ProfileSubcomponentImpl implements ProfileComponent {
        private final javax.inject.Provider<?> presenterProvider;

        private ProfileSubcomponentImpl(MenuScreenModule module) {
            // Here the organization source comes before the vitals repository, the reverse of the
            // sign-in factories.
            this.presenterProvider = new MenuScreenProvider(module, contextProvider, organizationSourceProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(ProfileFragment target) {
            // ProfileFragment's presenter is a MenuScreenBuilder.
            target.presenter = (MenuScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the EditProfileFragment component.
     */
    private final class EditProfileSubcomponentFactory implements PasswordContract.PasswordViewContract {
        EditProfileSubcomponentFactory() {
        }

        @Override
        public PasswordContract build() {
            // SupportScreenModule is new for each component.
            return new EditProfileSubcomponentImpl(new SupportScreenModule());
        }
    }

    private final class EditProfileSubcomponentImpl implements PasswordContract {
        private final javax.inject.Provider<?> presenterProvider;

        private EditProfileSubcomponentImpl(SupportScreenModule module) {
            // Adds the media repository to the profile screen's dependencies.
            this.presenterProvider = new SupportScreenProvider(module, contextProvider, organizationSourceProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(EditProfileFragment target) {
            // The cast goes to SupportScreenBuilder.
            target.presenter = (SupportScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the ParentProfileFragment component.
     */
    private final class EditScreenSubcomponentFactory implements ProfileListener.ProfileItemListener {
        EditScreenSubcomponentFactory() {
        }

        @Override
        public ProfileListener build() {
            // EditScreenModule is new for each component.
            return new EditScreenSubcomponentImpl(new EditScreenModule());
        }
    }

    private final class EditScreenSubcomponentImpl implements ProfileListener {
        private final javax.inject.Provider<?> presenterProvider;

        private EditScreenSubcomponentImpl(EditScreenModule module) {
            // Takes the session store, so the first inject can build it and everything it reads.
            this.presenterProvider = new EditScreenFactory(module, contextProvider, vitalsRepositoryProvider, sessionStoreProvider);
        }

        @Override
        public void inject(ParentProfileFragment target) {
            // ParentProfileFragment's presenter is typed EditScreenComponent.
            target.presenter = (EditScreenComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the VerifyEmailFragment component.
     */
    private final class VerifyEmailSubcomponentFactory implements SearchContract.SearchBinding {
        VerifyEmailSubcomponentFactory() {
        }

        @Override
        public SearchContract build() {
            // DetailScreenModule is new for each component.
            return new VerifyEmailSubcomponentImpl(new DetailScreenModule());
        }
    }

    private final class VerifyEmailSubcomponentImpl implements SearchContract {
        private final javax.inject.Provider<?> presenterProvider;

        private VerifyEmailSubcomponentImpl(DetailScreenModule module) {
            // Only the context and vitals repository.
            this.presenterProvider = new DetailScreenFactory(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(VerifyEmailFragment target) {
            // The cast goes to DetailScreenComponent.
            target.presenter = (DetailScreenComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the ChangePasswordFragment component.
     */
    private final class ChangePasswordSubcomponentFactory implements ShelterContract.ShelterContractPresenter {
        ChangePasswordSubcomponentFactory() {
        }

        @Override
        public ShelterContract build() {
            // app.cache.di.CacheModule, not the app.cache.di2 module of the medication time
            // schedule.
            return new ChangePasswordSubcomponentImpl(new app.cache.di.CacheModule());
        }
    }

    private final class ChangePasswordSubcomponentImpl implements ShelterContract {
        private final javax.inject.Provider<?> presenterProvider;

        private ChangePasswordSubcomponentImpl(app.cache.di.CacheModule module) {
            // Only the context and vitals repository.
            this.presenterProvider = new app.cache.di.CacheModuleFactory(module, contextProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(ChangePasswordFragment target) {
            // ChangePasswordFragment's presenter is an AboutScreenBuilder.
            target.presenter = (AboutScreenBuilder) presenterProvider.get();
        }
    }

    /**
     * Builder of the ChangeSheltersFragment component.
     */
    private final class ChangeSheltersSubcomponentFactory implements MedicationScreenContract.Binder {
        ChangeSheltersSubcomponentFactory() {
        }

        @Override
        public MedicationScreenContract build() {
            // app.feed.di2.FeedModule, distinct from the app.feed.di.FeedModule of wellness
            // detail.
            return new ChangeSheltersSubcomponentImpl(new app.feed.di2.FeedModule());
        }
    }

    private final class ChangeSheltersSubcomponentImpl implements MedicationScreenContract {
        private final javax.inject.Provider<?> presenterProvider;

        private ChangeSheltersSubcomponentImpl(app.feed.di2.FeedModule module) {
            // The only screen factory that takes the animal lookup and multimedia marker directly,
            // with six providers after the module.
            this.presenterProvider = new FeedModuleFactory(module, contextProvider, organizationSourceProvider, animalLookupProvider, multimediaMarkerProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(ChangeSheltersFragment target) {
            // The cast goes to app.cages.shelter.changer.FeedPresenter.
            target.presenter = (app.cages.shelter.changer.FeedPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the TalviBexFragment component, made by MainSubcomponentFactoryProvider.
     */
    public final class MainSubcomponentFactory implements FragmentContract.Callback {
        /**
         * The argument is ignored.
         */
        MainSubcomponentFactory(Object unused) {
        }

        @Override
        public FragmentContract build() {
            // app.main.contract.AnimalListModule is new for each component.
            return new MainSubcomponentImpl(new app.main.contract.AnimalListModule());
        }
    }

    private final class MainSubcomponentImpl implements FragmentContract {
        private final javax.inject.Provider<?> presenterProvider;

        private MainSubcomponentImpl(app.main.contract.AnimalListModule module) {
            // The context, core storage and vitals repository.
            this.presenterProvider = new AnimalListModule_Factory(module, contextProvider, storageProvider, vitalsRepositoryProvider);
        }

        @Override
        public void inject(TalviBexFragment target) {
            // The cast goes to app.talvibex.presentation.AnimalListPresenter.
            target.presenter = (app.talvibex.presentation.AnimalListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the EducationVideosFragment component.
     */
    private final class EducationVideosSubcomponentFactory implements PetListContract.PetListViewContract {
        EducationVideosSubcomponentFactory() {
        }

        @Override
        public PetListContract build() {
            // app.pet.callbacks.contract.CacheModule, a third CacheModule class.
            return new EducationVideosSubcomponentImpl(new app.pet.callbacks.contract.CacheModule());
        }
    }

    private final class EducationVideosSubcomponentImpl implements PetListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private EducationVideosSubcomponentImpl(app.pet.callbacks.contract.CacheModule module) {
            // Reads the media repository, like the pet gallery and document view components.
            this.presenterProvider = new CacheModule_ProvideCacheFactory(module, contextProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(EducationVideosFragment target) {
            // EducationVideosFragment's presenter is a FileListPresenter.
            target.presenter = (FileListPresenter) presenterProvider.get();
        }
    }

    /**
     * Builder of the DocumentViewFragment component.
     */
    private final class DocumentViewSubcomponentFactory implements AnimalListContract.ListContractListener {
        DocumentViewSubcomponentFactory() {
        }

        @Override
        public AnimalListContract build() {
            // ScheduleModule is new for each component.
            return new DocumentViewSubcomponentImpl(new ScheduleModule());
        }
    }

    private final class DocumentViewSubcomponentImpl implements AnimalListContract {
        private final javax.inject.Provider<?> presenterProvider;

        private DocumentViewSubcomponentImpl(ScheduleModule module) {
            // The context, vitals repository and media repository.
            this.presenterProvider = new ScheduleViewFactory(module, contextProvider, vitalsRepositoryProvider, mediaRepositoryProvider);
        }

        @Override
        public void inject(DocumentViewFragment target) {
            // DocumentViewFragment's presenter is typed ScheduleView.
            target.presenter = (ScheduleView) presenterProvider.get();
        }
    }

    /**
     * Builder of the BootCompleteTimeChangeReceiver component.
     */
    private final class BootCompleteTimeChangeReceiverSubcomponentFactory implements BootTimeReceiverBinding.BootTimeReceiverProvider {
        BootCompleteTimeChangeReceiverSubcomponentFactory() {
        }

        @Override
        public BootTimeReceiverBinding build() {
            // InteractorModule is new for each component.
            return new BootCompleteTimeChangeReceiverSubcomponentImpl(new InteractorModule());
        }
    }

    private final class BootCompleteTimeChangeReceiverSubcomponentImpl implements BootTimeReceiverBinding {
        private final javax.inject.Provider<?> presenterProvider;

        private BootCompleteTimeChangeReceiverSubcomponentImpl(InteractorModule module) {
            // The only component here whose factory gets no context provider, just the vitals
            // repository, organization source and session store.
            this.presenterProvider = new InteractorFactory(module, vitalsRepositoryProvider, organizationSourceProvider, sessionStoreProvider);
        }

        @Override
        public void inject(BootCompleteTimeChangeReceiver target) {
            // The receiver's interactor field is filled instead of a presenter, so the cast goes
            // to Interactor.
            target.interactor = (Interactor) presenterProvider.get();
        }
    }

    /**
     * Builder of the SearchAnimalFragment component.
     */
    private final class SearchAnimalSubcomponentFactory implements ProfileCallbacks.ProfileCallbacksListener {
        SearchAnimalSubcomponentFactory() {
        }

        @Override
        public ProfileCallbacks build() {
            // ListScreenModule is new for each component.
            return new SearchAnimalSubcomponentImpl(new ListScreenModule());
        }
    }

    private final class SearchAnimalSubcomponentImpl implements ProfileCallbacks {
        private final javax.inject.Provider<?> presenterProvider;

        private SearchAnimalSubcomponentImpl(ListScreenModule module) {
            // The context, vitals repository and core storage.
            this.presenterProvider = new ListScreenFactory(module, contextProvider, vitalsRepositoryProvider, storageProvider);
        }

        @Override
        public void inject(SearchAnimalFragment target) {
            // The cast goes to ListScreenComponent.
            target.presenter = (ListScreenComponent) presenterProvider.get();
        }
    }

    /**
     * Builder of the SplashActivity component, made by SplashSubcomponentFactoryProvider.
     */
    public final class SplashSubcomponentFactory implements SplashView.Factory {
        /**
         * The argument is ignored.
         */
        SplashSubcomponentFactory(Object unused) {
        }

        @Override
        public SplashView build() {
            // PermissionModule is new for each component.
            return new SplashSubcomponentImpl(new PermissionModule());
        }
    }

    private final class SplashSubcomponentImpl implements SplashView {
        private final javax.inject.Provider<?> presenterProvider;

        private SplashSubcomponentImpl(PermissionModule module) {
            // The same five app-level dependencies as phone sign-in. Asking for the presenter can
            // therefore build the session store and sync client chains before the splash screen
            // proceeds.
            this.presenterProvider = new PermissionModule_Factory(module, contextProvider, vitalsRepositoryProvider, organizationSourceProvider, sessionStoreProvider, syncClientProvider);
        }

        @Override
        public void inject(SplashActivity target) {
            // SplashActivity's presenter is a PermissionPresenter.
            target.presenter = (PermissionPresenter) presenterProvider.get();
        }
    }
}
