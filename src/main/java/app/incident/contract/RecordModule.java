/*
 * Creates the record screen's presenter, an InterestPresenter from the interest package, built
 * fresh from the four dependencies on each call.
 */
package app.incident.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.session.SessionStore;
import app.interest.screen.InterestPresenter;
import app.interest.screen.RecordContract;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

/**
 * DI module binding the record contract to its presenter implementation.
 */
public final class RecordModule implements FeatureModule {

    /**
     * The context, vitals repository, organization source and session store reach
     * InterestPresenter in exactly this order.
     */
    public final RecordContract createRecord(Context context,
                                       VitalsRepository repository,
                                       OrganizationSource settings,
                                       SessionStore tracker) {
        return new InterestPresenter(context, repository, settings, tracker);
    }
}
