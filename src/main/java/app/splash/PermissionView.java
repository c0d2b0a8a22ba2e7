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
}
