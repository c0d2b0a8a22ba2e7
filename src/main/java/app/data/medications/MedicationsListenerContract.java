/*
 * Declares the Firestore reads and writes for medications and medication activity records; each
 * operation reports through a success callback and a failure callback that takes a Throwable.
 */
package app.data.medications;

import com.google.firebase.firestore.Source;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicationActivitiesModel;
import com.tordavik.cages.data.models.MedicationModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The medications and their daily activity records in Firestore.
 */
public interface MedicationsListenerContract {
    /**
     * The Source picks where Firestore reads from: the default, the server only, or the cache
     * only.
     */
    void getMedications(AnimalModel model, Function1<? super List<MedicationModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure,
                        Source source);

    /**
     * Succeeds with a single MedicationActivitiesModel, not a list.
     */
    void getTodayActivities(MedicationModel model, Function1<? super MedicationActivitiesModel, Unit> onSuccess,
                            Function1<? super Throwable, Unit> onFailure);

    void saveMedication(MedicationModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /**
     * Unlike saveMedication, success here hands a String to the callback.
     */
    void saveActivity(MedicationActivitiesModel model, Function1<? super String, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
