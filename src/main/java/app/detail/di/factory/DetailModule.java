/*
 * Satisfies DetailComponentBuilder by constructing a new ChooseOrganizationPresenter from the
 * given context, repository and organization source on each call.
 */
package app.detail.di.factory;

import android.content.Context;

import app.detail.di2.ChooseOrganizationPresenter;
import app.detail.di2.DetailComponentBuilder;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;

public final class DetailModule implements FeatureModule {

    public final DetailComponentBuilder createDetail(Context context, VitalsRepository account, OrganizationSource settings) {
        return new ChooseOrganizationPresenter(context, account, settings);
    }
}
