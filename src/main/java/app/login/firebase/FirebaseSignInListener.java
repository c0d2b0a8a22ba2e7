/*
 * Handles the completion of a Firebase AuthResult task for SignUpPresenter. On success it signs in
 * with the email and password given at construction, and a SignInCompleteListener bound to the
 * hosting activity takes that result. On failure it logs, detaches the view, signs out and shows
 * error 001. The presenter's auth client and view are read at completion time.
 */
package app.login.firebase;

import com.tordavik.cages.alarm.R;

import app.login.EmailLoginComponent;
import app.ui.base.BaseFragment;
import com.google.firebase.auth.FirebaseUser;

public final class FirebaseSignInListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {

    /**
     * The presenter whose auth field and view are read inside onComplete.
     */
    public final SignUpPresenter loginFlow;
    public final String email;
    public final String password;

    public FirebaseSignInListener(SignUpPresenter loginFlow, String email, String password) {
        this.loginFlow = loginFlow;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = this.loginFlow.auth.getCurrentUser();
            // The user may be null, so the uid is only read when the user is present.
            String uid = user != null ? user.getUid() : null;
            app.log.Log.debug("user = " + user + " created! user uuid = " + uid);
            SignUpPresenter presenter = this.loginFlow;
            EmailLoginComponent view = presenter.view;
            androidx.fragment.app.FragmentActivity activity;
            if (view != null) {
                // The view must be a BaseFragment, which supplies the activity that scopes the
                // follow-up listener to its lifecycle.
                activity = ((BaseFragment) view).getActivity();
            } else {
                activity = null;
            }
            // Without a view or a host activity, no sign-in is started and error 056 is shown, if
            // a view exists.
            if (activity != null) {
                // Sign-in reuses the credentials captured at construction;
                // SignInCompleteListener handles the result.
                presenter.auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(activity, new SignInCompleteListener(presenter));
            } else {
                // the sign-in listener needs a host activity; without one report a generic error
                EmailLoginComponent currentView = presenter.view;
                if (currentView != null) {
                    BaseFragment fragment = (BaseFragment) currentView;
                    fragment.showError("Error code: 056", null, fragment.getString(R.string.str_error_something_went_wrong));
                }
            }
        } else {
            app.log.Log.debug("task not successful -> sign out");
            if (this.loginFlow.view != null) {
                this.loginFlow.view.detachView();
            }
            this.loginFlow.signOut();
            // The view is checked again after signOut, so the error is shown only if a view is
            // still set.
            if (this.loginFlow.view != null) {
                Exception exception = task.getException();
                // A missing exception or message becomes an empty string, so error 001 then
                // carries no message text.
                String message = exception != null ? exception.getMessage() : null;
                if (message == null) {
                    message = "";
                }
                ((BaseFragment) this.loginFlow.view).showError("Error code: 001", task.getException(), message);
            }
        }
    }
}
