package app.contact.edit;

import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;
import app.drawables.Country;

/**
 * Contact edit presenter holding its context, repository and contacts fetcher.
 */
public final class Report extends AbstractPresenter<ReportSubcomponent> implements ReportComponent {
    /**
     * Starts null and is the only field here that can be reassigned.
     */
    public Country country;
    public final Context context;
    public final VitalsRepository repository;
    public final ContactsFetcher analytics;

    public Report(Context context, VitalsRepository repository, ContactsFetcher analytics) {
        this.context = context;
        this.repository = repository;
        this.analytics = analytics;
    }
}
