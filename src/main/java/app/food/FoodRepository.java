package app.food;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.FoodModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations related to pet food.
 */
public interface FoodRepository {

    /** The foods stored for the animal, in no particular order. */
    void getFoodForPet(AnimalModel animal, Function1<? super List<FoodModel>, Unit> onSuccess,
        Function1<? super Throwable, Unit> onError);
}
