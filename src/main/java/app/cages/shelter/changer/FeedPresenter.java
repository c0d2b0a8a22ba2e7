/*
 * Feed screen presenter contract bound to FeedView, adding no methods.
 */
package app.cages.shelter.changer;

import app.mvp.base.MvpPresenter;

public interface FeedPresenter extends MvpPresenter<FeedView> {
}
