package app.output.alt;

import app.mvp.base.BasePresenter;

/**
 * View side of the alternate output screen; it adds no members beyond BasePresenter.
 */
public interface AltOutputView extends BasePresenter {

    /** The output as the fields show it now. */
    com.tordavik.cages.data.models.OutputModel buildOutputModel();

    void showNetworkError();
}
