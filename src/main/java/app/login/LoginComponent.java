package app.login;

/**
 * Login view contract with no members beyond LoginController.
 */
public interface LoginComponent extends LoginController {
}
