/*
 * Wraps each source from WellnessRepositoryModule in its repository: the WellnessSource goes into
 * a WellnessRepositoryImpl and the OutputMarker into an OutputRepositoryImpl. The two methods are
 * independent, and each call builds a new object.
 */
package app.di2;

import app.data.medication.OutputMarker;
import app.data.wellness.WellnessSource;
import app.output.OutputRepository;
import app.output.OutputRepositoryImpl;
import app.wellness.WellnessRepository;
import app.wellness.WellnessRepositoryImpl;

/**
 * Supplies the wellness and output repositories over their sources.
 */
public final class WellnessInteractorModule {

    public final WellnessRepository createWellnessRepository(WellnessSource source) {
        return new WellnessRepositoryImpl(source);
    }

    public final OutputRepository createOutputRepository(OutputMarker source) {
        return new OutputRepositoryImpl(source);
    }
}
