package app.animal2;

import com.tordavik.cages.data.enums.AnimalType;
import com.tordavik.cages.data.models.AnimalModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The animals in Firestore.
 */
public interface AnimalLookup {

    /** The user's animals of the given type. */
    void loadAnimals(AnimalType type, String userUuid, Function1<? super List<AnimalModel>, Unit> onSuccess,
                     Function1<? super Throwable, Unit> onError);
}
