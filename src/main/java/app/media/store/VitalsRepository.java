package app.media.store;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.PetMultimedia;
import com.tordavik.cages.data.models.UserModel;

import java.util.List;

/**
 * The in-memory session: the signed-in user, the selected animal and that animal's multimedia.
 */
public interface VitalsRepository {

    UserModel getUser();

    void setUser(UserModel user);

    AnimalModel getAnimal();

    /** Selects an animal; the multimedia of the previous one is dropped. */
    void setAnimal(AnimalModel animal);

    List<PetMultimedia> getMultimedia();

    /** Orders the multimedia newest first. */
    void sortByCreatedAt();
}
