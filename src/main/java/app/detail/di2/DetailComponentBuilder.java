/*
 * Presenter contract typed on DetailComponent views, with no members of its own.
 */
package app.detail.di2;

import app.mvp.base.MvpPresenter;

public interface DetailComponentBuilder extends MvpPresenter<DetailComponent> {

}
