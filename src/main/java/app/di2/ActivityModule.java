/*
 * Widens each screen's component builder from its own builder interface to BaseCallbacks<?, ?>,
 * the single type that AppComponent's builder provider fields hold. Nothing is created or wrapped:
 * each method returns its argument unchanged, so the module has no state and one instance serves
 * every caller. AppComponent keeps one instance and passes it to the ten builder providers it
 * wraps, whose builders implement the ten parameter types here.
 */
package app.di2;

import app.incident.contract.IncidentListContract;
import app.incident.contract2.IncidentDetailContract;
import app.incident.contract3.IncidentListView;
import app.login.firebase.di.SignUpView;
import app.main.contract.FragmentContract;
import app.search.di.SurgeriesContract;
import app.splash.view.SplashView;
import app.weight.contract.ListContract;

/**
 * Binds each screen builder that has its own subcomponent factory as a builder of the component
 * map: every method hands back the builder it is given.
 */
public final class ActivityModule {

    public final BaseCallbacks<?, ?> createView(ListContract.Host builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createRouter(SplashView.Factory builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createIncidentListHost(IncidentListView.IncidentListHost builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createLogBridge(IncidentListContract.ContractBridge builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createFragmentCallback(FragmentContract.Callback builder) {
        return builder;
    }

    /**
     * Two interfaces are named SignInContract.Presenter, one in the phone login package and one in
     * the email login package, so both are written out in full here and below.
     */
    public final BaseCallbacks<?, ?> createPresenter(app.login.phone.di.SignInContract.Presenter builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createIncidentOverviewCallbacks(IncidentDetailContract.Callbacks builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createEmailSignInPresenter(app.login.email.di.SignInContract.Presenter builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createSignUpPresenter(SignUpView.Presenter builder) {
        return builder;
    }

    public final BaseCallbacks<?, ?> createSurgeriesListener(SurgeriesContract.ViewListener builder) {
        return builder;
    }
}
