package app.login;

/**
 * Login view contract with no members beyond LoginController.
 */
public interface GoogleLoginComponent extends LoginController {

    /** Dismisses the loading message. */
    void hideLoading();
}
