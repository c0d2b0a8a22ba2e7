/*
 * Dagger factory that builds a card presenter on every get() call from a context, a vitals
 * repository and a sync client taken from its providers.
 */
package appointment.card.factory;

import dagger.internal.Preconditions;
import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import app.appts.care.detail.CardComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CardProvider implements Factory {
    /**
     * Does the building; this class only gathers the arguments.
     */
    public final CardFactory module;

    public final Provider<Context> contextProvider;

    public final Provider<VitalsRepository> repositoryProvider;

    public final Provider<SyncClient> analyticsProvider;

    public CardProvider(CardFactory module, Provider<Context> contextProvider, Provider<VitalsRepository> repositoryProvider, Provider<SyncClient> analyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The providers are asked on each call, so every presenter gets whatever they return then.
        CardComponent card = module.createCard(contextProvider.get(), repositoryProvider.get(), analyticsProvider.get());
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(card, "Cannot return null from a non-@Nullable @Provides method");
        return card;
    }
}
