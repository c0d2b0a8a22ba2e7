package app.appointments;

import android.content.Context;

import app.appointments3.SyncClient;
import app.domain.storage.Storage;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.pets.list.adapter.PetAdapterItem;
import app.settings.SettingsPrefs;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.PetAppointment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the animal list and the derived adapter items for the appointments screen.
 */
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

        // The settings prefs object is always built from the same context given to the presenter.
        this.petStore = new SettingsPrefs(context);
    }

    /**
     * Replaces the animals, rebuilds pageItems to match, pushes them to the view, then starts a
     * background fetch.
     */
    public static final void setAnimals(AppointmentsPresenter instance, List<AnimalModel> animals) {
        instance.animals = animals;
        final List<PetAdapterItem> list = new ArrayList<>();
        for (final AnimalModel it : animals) {
            // Each animal gets one item with only the model set; there is one item per animal, so
            // an empty list gives empty pageItems.
            final PetAdapterItem item = new PetAdapterItem(it, null, null, null, false, 30);
            list.add(item);
        }
        instance.pageItems = list;
        {
            // The view is read once into a local, so it is null-checked and used as the same
            // reference.
            final AppointmentsSubcomponent view = instance.view;
            if (view != null) {
                ((PetsListFragment) view).setAnimals(list);
            }
        }

        // A new raw thread starts on every call; overlapping calls can run fetches at the same
        // time.
        new Thread(new FetchPetsRunnable(instance)).start();
    }
}
