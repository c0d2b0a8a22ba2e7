/*
 * Runs one appointment lookup for the presenter's current rows. It reads the user, the row list
 * and the appointment source from the presenter, and writes the fetched list back to it. Both
 * callbacks mark every row as answered and hand the list to the attached PetsListFragment.
 */
package app.appointments;

import app.appointments3.AppointmentDataSource;
import app.pets.list.adapter.PetAdapterItem;

import com.google.firebase.Timestamp;
import com.tordavik.cages.data.models.PetAppointment;
import com.tordavik.cages.data.models.UserModel;

import java.util.List;

import kotlin.Unit;

/**
 * Looks up the user's appointments from now on and gives each pet of the presenter's list its next
 * one; the rows are then shown again with their dates.
 */
final class FetchPetsRunnable implements Runnable {

    private final AppointmentsPresenter presenter;

    FetchPetsRunnable(AppointmentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        UserModel user = presenter.userRepository.getUser();
        if (user == null || user.getUserUuid() == null) {
            return;
        }
        // Captured before the fetch, so the callbacks fill this list even if the presenter loads a
        // newer one in the meantime.
        final List<PetAdapterItem> items = presenter.pageItems;
        ((AppointmentDataSource) presenter.appointmentCache).fetchAppointmentsFromDate(user.getUserUuid(), Timestamp.now(),
                appointments -> {
                    presenter.appointments = appointments;
                    for (PetAdapterItem item : items) {
                        PetAppointment next = null;
                        for (PetAppointment appointment : appointments) {
                            // Picks the earliest start among this pet's appointments. Appointments
                            // with a null pet id are skipped, and on equal starts the first one
                            // stays; for example, starts at 10:00 and 9:00 give 9:00.
                            if (appointment.getPetId() != null && appointment.getPetId().equals(item.getAnimal().getUuid())
                                    && (next == null || appointment.getStartAt().compareTo(next.getStartAt()) < 0)) {
                                next = appointment;
                            }
                        }
                        item.setAppointment(next);
                        item.date = next != null ? next.getStartAt() : null;
                        item.setApptsReceive(true);
                    }
                    showItems(items);
                    return Unit.INSTANCE;
                },
                error -> {
                    timber.log.Timber.e(error);
                    for (PetAdapterItem item : items) {
                        // Rows are marked answered on failure too, so they do not keep waiting for
                        // dates.
                        item.setApptsReceive(true);
                    }
                    showItems(items);
                    return Unit.INSTANCE;
                });
    }

    /** Only the list this fetch was started for is shown; a newer load has its own fetch. */
    private void showItems(List<PetAdapterItem> items) {
        AppointmentsSubcomponent view = presenter.view;
        if (view != null && items == presenter.pageItems) {
            ((PetsListFragment) view).setAnimals(items);
        }
    }
}
