/*
 * Dagger factory that makes a contact edit presenter on each get() call, drawing a context, a
 * vitals repository and a contacts fetcher from its providers for the module.
 */
package app.contacts.actions.contract;

import dagger.internal.Preconditions;
import android.content.Context;

import app.domain.contacts.ContactsFetcher;
import app.media.store.VitalsRepository;
import app.contact.edit.ReportComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ReportProvider implements Factory {
    /**
     * Holds createReport; this class just supplies its arguments.
     */
    public final ReportFactory module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<ContactsFetcher> analyticsProvider;

    public ReportProvider(ReportFactory module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<ContactsFetcher> analyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The providers are read once per call, so repeated calls build separate presenters.
        ReportComponent report = module.createReport(contextProvider.get(), repositoryProvider.get(), analyticsProvider.get());
        // If the module returned null, this throws NullPointerException with the message.
        Preconditions.checkNotNull(report, "Cannot return null from a non-@Nullable @Provides method");
        return report;
    }
}
