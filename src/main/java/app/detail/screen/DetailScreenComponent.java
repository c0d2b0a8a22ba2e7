/*
 * Presenter contract typed by DetailScreenSubcomponent; DetailScreenModule supplies a
 * VerifyEmailPresenter for it.
 */
package app.detail.screen;

import app.mvp.base.MvpPresenter;

public interface DetailScreenComponent
        extends MvpPresenter<DetailScreenSubcomponent> {
}
