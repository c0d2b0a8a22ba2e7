/*
 * Satisfies SearchComponentBuilder by constructing a new OrganizationPresenter from the given
 * context, repository and organization source on each call.
 */
package app.search.di.factory;

import android.content.Context;

import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.org.view.OrganizationPresenter;
import app.org.view.SearchComponentBuilder;
import app.remote.firestore.OrganizationSource;

public final class SearchModule implements FeatureModule {

    public final SearchComponentBuilder createSearch(Context context, VitalsRepository account, OrganizationSource settings) {
        return new OrganizationPresenter(context, account, settings);
    }
}
