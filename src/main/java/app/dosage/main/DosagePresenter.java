/*
 * Presenter interface bound to DosageView that adds no methods of its own.
 */
package app.dosage.main;

import app.mvp.base.MvpPresenter;

public interface DosagePresenter extends MvpPresenter<DosageView> {

}
