package app.weight;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the weight sort screen, bound to WeightSortView.
 */
public interface WeightSortPresenter
        extends MvpPresenter<WeightSortView> {
    /** The toolbar's back arrow and the Back key. */
    void onActionClick();
}
