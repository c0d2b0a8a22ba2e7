package app.splash;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the permission screen, bound to PermissionView.
 */
public interface PermissionPresenter extends MvpPresenter<PermissionView> {
}
