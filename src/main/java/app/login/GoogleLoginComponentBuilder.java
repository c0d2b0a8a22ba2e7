/*
 * Presenter contract bound to GoogleLoginComponent views, adding no members.
 */
package app.login;

import app.mvp.base.MvpPresenter;

public interface GoogleLoginComponentBuilder extends MvpPresenter<GoogleLoginComponent> {
}
