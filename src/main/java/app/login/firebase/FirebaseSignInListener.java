package app.login.firebase;

import com.tordavik.cages.alarm.R;

import app.login.EmailLoginComponent;
import app.ui.base.BaseFragment;
import e.f.c.l.p;

/**
 * Handles completion of the account-creation task and, on success, signs in with the same email
 * and password.
 */
public final class FirebaseSignInListener<TResult> implements e.f.a.a.k.d<e.f.c.l.d> {

    public final SignUpPresenter loginFlow;
    public final String email;
    public final String password;

    public FirebaseSignInListener(SignUpPresenter loginFlow, String email, String password) {
        this.loginFlow = loginFlow;
        this.email = email;
        this.password = password;
    }

    /**
     * On failure the view is detached and the flow signed out before the error is shown, so
     * showError runs only if the view is still set afterwards.
     */
    @Override
    public final void a(e.f.a.a.k.h<e.f.c.l.d> task) {
        if (task.e()) {
            p user = this.loginFlow.auth.b();
            String uid = user != null ? user.g() : null;
            app.log.Log.debug("user = " + user + " created! user uuid = " + uid);
            SignUpPresenter presenter = this.loginFlow;
            EmailLoginComponent view = presenter.view;
            g0.j.a.f activity;
            if (view != null) {
                // The host activity scopes the follow-up sign-in listener; no view means no
                // activity.
                activity = ((BaseFragment) view).j();
            } else {
                activity = null;
            }
            if (activity != null) {
                // Sign-in reuses the credentials captured at construction;
                // PostSignUpSignInListener handles the result.
                presenter.auth.b(email, password).a(activity, new PostSignUpSignInListener(presenter));
            } else {
                // the sign-in listener needs a host activity; without one report a generic error
                EmailLoginComponent currentView = presenter.view;
                if (currentView != null) {
                    BaseFragment fragment = (BaseFragment) currentView;
                    fragment.showError("Error code: 056", null, fragment.a(R.string.str_error_something_went_wrong));
                }
            }
        } else {
            app.log.Log.debug("task not successful -> sign out");
            if (this.loginFlow.view != null) {
                this.loginFlow.view.detachView();
            }
            this.loginFlow.signOut();
            if (this.loginFlow.view != null) {
                // A missing exception or message becomes an empty string, so showError never
                // receives null text.
                Exception exception = task.a();
                String message = exception != null ? exception.getMessage() : null;
                if (message == null) {
                    message = "";
                }
                ((BaseFragment) this.loginFlow.view).showError("Error code: 001", task.a(), message);
            }
        }
    }
}
