package app.di2;

import android.content.Context;
import app.data.multimedia.MultimediaMarker;
import app.data.multimedia.MultimediaStorageRepository;

/**
 * Supplies the store of animal photos and files: the bytes in Firebase Storage, their records in
 * Firestore.
 */
public final class StorageModule {

    /**
     * Returned as MultimediaMarker, so screens depend on the marker type, not on this
     * implementation.
     */
    public final MultimediaMarker createMultimediaStore(Context context) {
        return new MultimediaStorageRepository(context);
    }
}
