package app.di2;

import android.content.Context;
import app.animal2.AnimalLookup;
import app.data.multimedia.MultimediaMarker;
import app.medication3.MedicationRepository;
import app.medication3.MultimediaRepository;

/**
 * Supplies the animal media repository: photos and files in storage, their records in the
 * animal source.
 */
public final class AnimalInteractorModule {

    /**
     * Makes a new repository on every call. AppComponent wraps the call in single, so the app
     * keeps only the first one.
     */
    public final MedicationRepository createMediaRepository(Context context,
                                                        MultimediaMarker remoteSource,
                                                        AnimalLookup localSource) {
        return new MultimediaRepository(context, remoteSource, localSource);
    }
}
