package app.login;

/**
 * Login view contract with no members beyond LoginController.
 */
public interface EmailLoginComponent extends LoginController {

    /** Leaves the sign-up screen for the start screen. */
    void navigateBack();
}
