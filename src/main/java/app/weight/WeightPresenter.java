package app.weight;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for the weight screen, bound to WeightView.
 */
public interface WeightPresenter
        extends MvpPresenter<WeightView> {
}
