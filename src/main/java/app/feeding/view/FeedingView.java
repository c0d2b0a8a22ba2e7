package app.feeding.view;

import java.util.List;

import app.feeding.adapter.FeedingAdapter;
import app.mvp.base.BasePresenter;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.FeedingAdapterModel;

/**
 * View contract of the feeding screen.
 */
public interface FeedingView extends BasePresenter {

    void showAnimal(AnimalModel animal);

    /** Today's feedings, one row each, in time order. */
    void showFeedings(List<FeedingAdapterModel> items);

    FeedingAdapter getStatusAdapter();

    void showMessageRes(int msg);

    void showErrorMessage(String msg);

    void hideLoading();
}
