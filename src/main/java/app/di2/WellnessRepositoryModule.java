/*
 * Builds the two sources that WellnessInteractorModule wraps. Each method makes a new object with
 * no arguments, and the output source is a MedicationRepositoryImpl typed as OutputMarker.
 */
package app.di2;

import app.data.medication.MedicationRepositoryImpl;
import app.data.medication.OutputMarker;
import app.data.wellness.WellnessSource;

/**
 * Supplies the Firestore sources of wellness and output records.
 */
public final class WellnessRepositoryModule {

    public final WellnessSource createWellnessSource() {
        return new app.data.wellness.WellnessRepository();
    }

    public final OutputMarker createOutputSource() {
        return new MedicationRepositoryImpl();
    }
}
