package app.edit.screen.di;

import android.content.Context;

import app.di2.FeatureModule;
import app.domain.session.SessionStore;
import app.edit.screen.EditScreenComponent;
import app.edit.screen.ParentProfilePresenter;
import app.media.store.VitalsRepository;

public final class EditScreenModule
        implements FeatureModule {


    /**
     * Builds a new ParentProfilePresenter on every call, with the session store as the third
     * argument.
     */
    public final EditScreenComponent createScreen(Context context, VitalsRepository parameter, SessionStore sessionStore) {
        return new ParentProfilePresenter(context, parameter, sessionStore);
    }

}
