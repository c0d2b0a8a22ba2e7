/*
 * Loads the signed-in owner's visible pets from the repository's remote source, keeps them in the
 * presenter and pushes them to the view as list items. loadAnimals gets the user and filters the
 * result. setAnimals then replaces animals and pageItems together, updates an attached view and
 * starts a background thread that runs FetchPetsRunnable with this presenter. The repository
 * passed in as Storage must be a FosterRepository, because loadAnimals casts it.
 */
package app.appointments;

import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.storage.FosterRepository;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.pets.list.adapter.PetAdapterItem;
import app.settings.SettingsPrefs;

import com.tordavik.cages.data.enums.AnimalType;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.PetAppointment;
import com.tordavik.cages.data.models.UserModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class AppointmentsPresenter
        extends AbstractPresenter<AppointmentsSubcomponent>
        implements AppointmentsComponent {

    public final Context context;
    public final Storage bookingRepository;
    public final SyncClient appointmentCache;

    public SettingsPrefs petStore;

    public final VitalsRepository userRepository;

    public List<AnimalModel> animals = new ArrayList<>();
    public List<PetAppointment> appointments = new ArrayList<>();
    public List<PetAdapterItem> pageItems = new ArrayList<>();

    public AppointmentsPresenter(Context context, Storage bookingRepository, SyncClient appointmentCache, VitalsRepository userRepository) {
        this.context = context;
        this.bookingRepository = bookingRepository;
        this.appointmentCache = appointmentCache;
        this.userRepository = userRepository;

        this.petStore = new SettingsPrefs(context);
    }

    /**
     * Loads the signed-in owner's pets that are not hidden and shows them; nothing happens without a
     * signed-in user.
     */
    public final void loadAnimals() {
        UserModel user = userRepository.getUser();
        if (user == null || user.getUserUuid() == null) {
            return;
        }
        ((FosterRepository) bookingRepository).getRemoteSource().loadAnimals(AnimalType.OWNER, user.getUserUuid(),
                loaded -> {
                    // Example: three loaded pets with one hidden give a list of two, kept in
                    // loaded order.
                    List<AnimalModel> shown = new ArrayList<>();
                    for (AnimalModel animal : loaded) {
                        if (!animal.isHidden()) {
                            shown.add(animal);
                        }
                    }
                    setAnimals(this, shown);
                    // The callback is a Kotlin function, so it must return Unit.
                    return Unit.INSTANCE;
                },
                new ErrorMessageHandler(this));
    }

    /**
     * Static so the load callback can call it with the presenter. Each call builds new lists
     * instead of changing the old ones, and starts one more thread.
     */
    public static final void setAnimals(AppointmentsPresenter instance, List<AnimalModel> animals) {
        instance.animals = animals;
        final List<PetAdapterItem> list = new ArrayList<>();
        for (final AnimalModel it : animals) {
            final PetAdapterItem item = new PetAdapterItem(it);
            list.add(item);
        }
        instance.pageItems = list;
        {
            final AppointmentsSubcomponent view = instance.view;
            // With no attached view the lists are still stored on the presenter.
            if (view != null) {
                ((PetsListFragment) view).setAnimals(list);
            }
        }

        new Thread(new FetchPetsRunnable(instance)).start();
    }
}
