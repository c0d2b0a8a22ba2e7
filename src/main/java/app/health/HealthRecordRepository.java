/*
 * Contract for an animal's medication records: fetching them, deleting one, and updating a
 * medication together with its animal. Each operation reports asynchronously through a success
 * callback and a Throwable error callback.
 */
package app.health;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicationModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations related to health records.
 */
public interface HealthRecordRepository {
    /**
     * Success is signalled with a no-argument callback, unlike fetchMedications, which delivers a
     * list.
     */
    void updateMedicationAndAnimal(MedicationModel medication, AnimalModel animal, Function0<Unit> onSuccess,
                                   Function1<? super Throwable, Unit> onError, MedicationModel prevMedication);

    void fetchMedications(AnimalModel animal, Function1<? super List<MedicationModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    void deleteMedication(MedicationModel medication, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
