package app.weight;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the weight screen, bound to WeightView.
 */
public interface WeightPresenter
        extends MvpPresenter<WeightView> {
    /** The time picked for the entry. */
    void setTime(int hourOfDay, int minute);

    /** The date picked for the entry; month counts from 0. */
    void setDate(int year, int month, int day);
}
