/*
 * Appointment list item presenter holding a vitals repository and a sync client in public final
 * fields, with no methods beyond those inherited.
 */
package appointment.list;

import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class AppointmentListItem extends AbstractPresenter<ListItemSubcomponent> implements ListItemComponent {
    public final VitalsRepository repository;
    public final SyncClient analytics;

    public AppointmentListItem(Context context, VitalsRepository repository, SyncClient analytics) {
        this.repository = repository;
        this.analytics = analytics;
    }
}
