package app.feeding.ui;

import android.view.View;

import app.feeding.setup.FeedingSetupAdapter;
import app.mvp.base.BasePresenter;

/**
 * View contract for the feeding screen: what FeedingPresenter reads and drives on it.
 */
public interface ScreenView extends BasePresenter {

    void hideLoading();

    void showError(String title, Throwable e, String msg);

    /** The view with this id in the screen's layout. */
    View getViewById(int id);

    /** Button text while the animal has no feeding times yet. */
    String getAddFeedingsText();

    /** Button text once it has at least one. */
    String getAddAnotherFeedingsText();

    FeedingSetupAdapter getFeedingAdapter();
}
