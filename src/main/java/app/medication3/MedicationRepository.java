package app.medication3;

import com.tordavik.cages.data.models.MultimediaFileModel;
import com.tordavik.cages.data.models.PetMultimedia;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations for medications.
 */
public interface MedicationRepository {
    /** Uploads a pet picture and records it in the pet's multimedia. */
    void uploadFile(String animalUuid, File imageFile, String userUuid, Function1<? super PetMultimedia, Unit> onSuccess,
                    Function1<? super Throwable, Unit> onError);

    /** Downloads a video or document to a local file. */
    void downloadFile(MultimediaFileModel fileRecord, Function1<? super File, Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
