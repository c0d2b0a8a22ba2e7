package app.data.appointment;

import com.google.firebase.firestore.Source;
import com.tordavik.cages.data.models.PetAppointment;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The pet appointments in Firestore: saved by their uuid, loaded by pet and calendar type.
 */
public interface PetAppointmentMarker {
    void saveAppointment(PetAppointment petAppts, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    void loadAppointments(String animalUuid, String calendarType, Function1<? super List<PetAppointment>, Unit> onSuccess,
                          Function1<? super Throwable, Unit> onFailure, Source dataSource);
}
