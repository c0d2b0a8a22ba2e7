/*
 * Builds appointment list item presenters for injection.
 */
package app.appointment.contract;

import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import appointment.list.AppointmentListItem;
import appointment.list.ListItemComponent;

public final class AppointmentListFactory implements FeatureModule {

    /**
     * Each call makes a new AppointmentListItem from the three arguments and returns it typed as
     * ListItemComponent.
     */
    public final ListItemComponent createAppointmentItem(Context context, VitalsRepository repository, SyncClient analytics) {
        return new AppointmentListItem(context, repository, analytics);
    }
}
