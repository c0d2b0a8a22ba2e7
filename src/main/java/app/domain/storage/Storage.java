package app.domain.storage;

import android.content.Context;

import com.google.firebase.firestore.Source;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.UserModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The user's animals: added, changed, hidden or removed, looked up by animal ID and listed.
 */
public interface Storage {

    Context getContext();

    /** Adds the animal; onSuccess gets its generated id. */
    void createNewAnimal(AnimalModel animal, Function1<? super String, Unit> onSuccess,
                         Function1<? super Throwable, Unit> onError);

    /** Writes the animal's fields; onSuccess gets null. */
    void updateAnimal(AnimalModel animal, Function1<? super String, Unit> onSuccess,
                      Function1<? super Throwable, Unit> onError);

    /** Hides the animal (hide) or deletes it. */
    void removeAnimal(AnimalModel animal, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                      boolean hide);

    /** Adds the animal's id to the user's "pets". */
    void addAnimalToUser(String petUuid, String userUuid);

    /** The animal with this animal ID in the user's shelter; null when there is none. */
    void queryPetsByAnimalId(String animalId, UserModel user, Function1<? super AnimalModel, Unit> onSuccess,
                             Function1<? super Throwable, Unit> onError);

    /** The user's hidden animals. */
    void loadHiddenPets(String userUuid, Function1<? super List<AnimalModel>, Unit> onSuccess,
                  Function1<? super Throwable, Unit> onError, Source source);
}
