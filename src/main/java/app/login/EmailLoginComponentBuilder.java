/*
 * Presenter contract bound to EmailLoginComponent views, adding no members.
 */
package app.login;

import app.mvp.base.MvpPresenter;

public interface EmailLoginComponentBuilder extends MvpPresenter<EmailLoginComponent> {
}
