package app.login;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract whose attached view type is LoginComponent.
 */
public interface LoginComponentBuilder extends MvpPresenter<LoginComponent> {

    /** Called once the view is attached. */
    void onViewAttached();
}
