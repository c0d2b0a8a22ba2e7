package app.feeding;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.FeedingModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations related to feedings.
 */
public interface FeedingRepository {
    /** Today's feeding record of the animal; null when there is none yet. */
    void loadFeedings(AnimalModel animal, Function1<? super FeedingModel, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
