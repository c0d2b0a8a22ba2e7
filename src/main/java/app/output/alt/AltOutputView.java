package app.output.alt;

import app.mvp.base.BasePresenter;

/**
 * View side of the alternate output screen; it adds no members beyond BasePresenter.
 */
public interface AltOutputView extends BasePresenter {

}
