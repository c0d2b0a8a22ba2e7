/*
 * Builds card presenters for injection.
 */
package appointment.card.factory;

import android.content.Context;

import app.appointments3.SyncClient;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.appts.care.detail.CalendarPresenter;
import app.appts.care.detail.CardComponent;

public final class CardFactory implements FeatureModule {

    /**
     * Each call makes a new CalendarPresenter from the three arguments and returns it typed as
     * CardComponent.
     */
    public final CardComponent createCard(Context context, VitalsRepository repository, SyncClient analytics) {
        return new CalendarPresenter(context, repository, analytics);
    }
}
