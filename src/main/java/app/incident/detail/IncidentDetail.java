package app.incident.detail;

import android.content.Context;

import app.incident.IncidentRepository;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

/**
 * Context is accepted but not stored; only the repositories are kept.
 */
public final class IncidentDetail extends AbstractPresenter<IncidentDetailView> implements IncidentDetailContract {
    public final VitalsRepository repository;
    public final IncidentRepository store;

    public IncidentDetail(Context context, VitalsRepository repository, IncidentRepository store) {
        this.repository = repository;
        this.store = store;
    }
}
