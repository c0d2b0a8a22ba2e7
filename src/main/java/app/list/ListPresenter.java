/*
 * List screen presenter contract bound to ListView, adding no methods.
 */
package app.list;

import app.mvp.base.MvpPresenter;

public interface ListPresenter extends MvpPresenter<ListView> {
}
