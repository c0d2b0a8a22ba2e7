/*
 * Card presenter contract over CardSubcomponent, adding no methods.
 */
package app.appts.care.detail;

import app.mvp.base.MvpPresenter;

public interface CardComponent extends MvpPresenter<CardSubcomponent> {
}
