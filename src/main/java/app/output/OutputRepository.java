package app.output;

import com.tordavik.cages.data.models.OutputModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations related to output data.
 */
public interface OutputRepository {
    /** Deletes the output's document. */
    void addOutput(OutputModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /** The pet's outputs, newest first. */
    void getOutputs(String animalUuid, Function1<? super java.util.List<OutputModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
