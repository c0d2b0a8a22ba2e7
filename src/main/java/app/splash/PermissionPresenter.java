package app.splash;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the permission screen, bound to PermissionView.
 */
public interface PermissionPresenter extends MvpPresenter<PermissionView> {

    /** Routes by the signed-in account: none to sign-up, else its stored user by role. */
    void checkUser();
}
