/*
 * Card presenter that keeps a context, a vitals repository and a sync client in private fields,
 * with no methods of its own beyond those it inherits.
 */
package app.appts.care.detail;

import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class CalendarPresenter extends AbstractPresenter<CardSubcomponent> implements CardComponent {
    private final Context context;
    private final VitalsRepository repository;
    private final SyncClient analytics;

    public CalendarPresenter(Context context, VitalsRepository repository, SyncClient analytics) {
        this.context = context;
        this.repository = repository;
        this.analytics = analytics;
    }
}
