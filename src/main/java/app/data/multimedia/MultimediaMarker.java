/*
 * Declares the multimedia data operations; each reports through a success callback and an error
 * callback that receives a Throwable.
 */
package app.data.multimedia;

import com.google.firebase.firestore.Source;
import com.tordavik.cages.data.models.MultimediaFileModel;
import com.tordavik.cages.data.models.PetMultimedia;
import java.io.File;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Pictures in Storage, the pets' multimedia records and the videos and documents in Firestore.
 */
public interface MultimediaMarker {
    /**
     * The photo is a local File for the pet with petId; success receives a String.
     */
    void uploadPhoto(String petId, File photo, Function1<? super String, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    /**
     * The Source argument picks Firestore's default, server or cache lookup for the read.
     */
    void getShelterTrainings(String shelterId, Function1<? super List<MultimediaFileModel>, Unit> onSuccess,
                             Function1<? super Throwable, Unit> onError, Source source);

    void getTrainings(Function1<? super List<MultimediaFileModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Source source);

    void getFosteringGuides(Function1<? super List<MultimediaFileModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Source source);

    /**
     * Scoped by shelterId like getShelterTrainings; getTrainings and getFosteringGuides take no
     * shelterId.
     */
    void getShelterDocuments(String shelterId, Function1<? super List<MultimediaFileModel>, Unit> onSuccess,
                             Function1<? super Throwable, Unit> onError, Source source);

    /**
     * Success receives a PetMultimedia, unlike the reads, which deliver lists of
     * MultimediaFileModel.
     */
    void addPetMultimedia(PetMultimedia myMultimedia, Function1<? super PetMultimedia, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
