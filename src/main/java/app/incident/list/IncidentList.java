/*
 * Presenter for the incident list screen. It keeps the vitals repository and incident repository
 * given at construction and exposes them, along with the attached view, through getters. It starts
 * no loads itself and its lifecycle hooks do nothing. The Context argument is not stored.
 */
package app.incident.list;

import android.content.Context;

import app.incident.IncidentRepository;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class IncidentList extends AbstractPresenter<IncidentListView> implements IncidentListContract {
    public final VitalsRepository repository;
    public final IncidentRepository store;

    public IncidentList(Context context, VitalsRepository repository, IncidentRepository store) {
        this.repository = repository;
        this.store = store;
    }

    /**
     * Returns the view field inherited from AbstractPresenter.
     */
    public IncidentListView getView() {
        return view;
    }

    public VitalsRepository getRepository() {
        return repository;
    }

    public IncidentRepository getStore() {
        return store;
    }

    /**
     * The list itself takes the detail screen's results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /**
     * Releases nothing, as this presenter holds no callbacks or subscriptions of its own.
     */
    @Override
    public void destroy() {
    }
}
