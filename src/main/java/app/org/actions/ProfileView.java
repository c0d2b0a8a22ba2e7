package app.org.actions;

import app.login.LoginController;

/**
 * Profile view contract: LoginController's members and hideProgress.
 */
public interface ProfileView extends LoginController {

    /** Closes the loading dialog. */
    void hideProgress();
}
