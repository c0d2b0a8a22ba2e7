package app.medical.list;

import app.mvp.base.MvpPresenter;

/**
 * Marker contract for the medical condition list presenter.
 */
public interface MedicalConditionContract extends MvpPresenter<MedicalConditionView> {

}
