package app.feeding.view;

import app.mvp.base.MvpPresenter;
import com.tordavik.cages.data.models.FeedingAdapterModel;

/**
 * Presenter contract of the feeding screen, bound to a {@link FeedingView}.
 */
public interface FeedingContract extends MvpPresenter<FeedingView> {

    /** Shows the selected animal's photo and name. */
    void loadAnimal();

    /** Loads today's feeding record, or starts one from the animal's feeding times. */
    void loadFeedings();

    /** Marks the feeding of that row as given (or not given again) and saves the record. */
    void updateFeeding(FeedingAdapterModel model, int position);
}
