package app.splash;

import app.mvp.base.ActivityView;

/**
 * Activity view for loading and error states and for permission requests.
 */
public interface PermissionView extends ActivityView {
    void showLoading();

    void hideLoading();

    void showError();

    void requestPermissions(String[] permissions, int code);

    /** An error dialog with this title and message. */
    void showError(String title, String message);

    /** Opens the main screen for a foster parent. */
    void startFosterParentMode();

    /** Opens the main screen for a pet owner. */
    void startPetOwnerMode();
}
