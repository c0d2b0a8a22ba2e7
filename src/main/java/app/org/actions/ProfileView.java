package app.org.actions;

import app.login.LoginController;

/**
 * Profile view contract. It inherits everything from LoginController.
 */
public interface ProfileView extends LoginController {
}
