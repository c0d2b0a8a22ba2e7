/*
 * Presenter interface for AltOutputView that adds no methods of its own.
 */
package app.output.alt;

import app.mvp.base.MvpPresenter;

public interface AltOutputPresenter extends MvpPresenter<AltOutputView> {

}
