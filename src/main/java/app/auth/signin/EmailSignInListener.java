/*
 * Handles the completion of a Firebase AuthResult task. On success it signs in again with the
 * email and password given at construction, and a SignInListener bound to the hosting activity
 * takes that result. On failure it detaches the view, signs out through the presenter and shows
 * the task's error. The presenter's firebaseAuth, view and context are read when the task
 * completes, not when the listener is built.
 */
package app.auth.signin;

import com.tordavik.cages.alarm.R;

import app.login.GoogleLoginComponent;
import app.ui.base.BaseFragment;
import com.google.firebase.auth.FirebaseUser;

public final class EmailSignInListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {

    /**
     * The presenter whose auth client, view and context are read inside onComplete.
     */
    public final SignInPresenter loginFlow;
    /**
     * The email and password are passed unchanged to signInWithEmailAndPassword when the task
     * succeeds.
     */
    public final String email;
    public final String password;

    public EmailSignInListener(SignInPresenter loginFlow, String email, String password) {
        this.loginFlow = loginFlow;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = this.loginFlow.firebaseAuth.getCurrentUser();
            // getCurrentUser may return null, so the uid is guarded before it is logged.
            String uid = user != null ? user.getUid() : null;
            app.log.Log.debug("user = " + user + " created! user uuid = " + uid);
            SignInPresenter presenter = this.loginFlow;
            GoogleLoginComponent view = presenter.view;
            androidx.fragment.app.FragmentActivity activity;
            if (view != null) {
                // Passing the activity to addOnCompleteListener ties the follow-up callback to
                // that activity's lifecycle, which is why the view must be a BaseFragment.
                activity = ((BaseFragment) view).getActivity();
            } else {
                activity = null;
            }
            // The activity is null when no view is set or the fragment has no host, and then no
            // second sign-in is started.
            if (activity != null) {
                // SignInListener handles the result of this second sign-in.
                presenter.firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(activity, new SignInListener(presenter));
            } else {
                // the sign-in listener needs a host activity; without one report a generic error
                GoogleLoginComponent currentView = presenter.view;
                if (currentView != null) {
                    BaseFragment fragment = (BaseFragment) currentView;
                    fragment.showError("Error code: 053", null, fragment.getString(R.string.str_error_something_went_wrong));
                }
            }
        } else {
            // The view is checked again after signOut, so the error appears only if a view is
            // still set at that point.
            if (this.loginFlow.view != null) {
                this.loginFlow.view.detachView();
            }
            this.loginFlow.signOut();
            if (this.loginFlow.view != null) {
                Exception exception = task.getException();
                Exception error = task.getException();
                String message;
                // If the task has no exception, or the exception's message is null, the localized
                // generic error text is shown under code 004.
                if (error == null || (message = error.getMessage()) == null) {
                    message = loginFlow.context.getString(R.string.str_error_something_went_wrong);
                }
                ((BaseFragment) this.loginFlow.view).showError("Error code: 004", exception, message);
            }
        }
    }
}
