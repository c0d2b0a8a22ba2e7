/*
 * Builds contact edit presenters for injection.
 */
package app.contacts.actions.contract;

import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.contact.edit.Report;
import app.contact.edit.ReportComponent;

public final class ReportFactory implements FeatureModule {

    /**
     * Each call makes a new Report from the three arguments and returns it typed as
     * ReportComponent.
     */
    public final ReportComponent createReport(Context context, VitalsRepository repository, ContactsFetcher analytics) {
        return new Report(context, repository, analytics);
    }
}
