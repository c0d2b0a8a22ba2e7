/*
 * Presenter type for the profile screen, bound to ProfileView.
 */
package app.org.actions;

import app.mvp.base.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {
}
