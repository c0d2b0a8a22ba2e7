/*
 * Presenter for AboutScreenComponent views that keeps the Context it is given and adds nothing
 * beyond AbstractPresenter.
 */
package app.account.password.ui;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class AboutScreen extends AbstractPresenter<AboutScreenComponent> implements AboutScreenBuilder {
    public final Context context;

    public AboutScreen(Context context, VitalsRepository settings) {
        this.context = context;
    }
}
