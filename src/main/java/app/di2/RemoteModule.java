/*
 * Supplies HealthRecordRepository by building a new MedicationRepository from a Context, a
 * MedicationsListenerContract and a SessionStore on every createRemoteSource call.
 */
package app.di2;

import android.content.Context;

import app.data.medications.MedicationsListenerContract;
import app.domain.session.SessionStore;
import app.health.HealthRecordRepository;
import app.health.MedicationRepository;

public final class RemoteModule {

    public final HealthRecordRepository createRemoteSource(Context context,
                                              MedicationsListenerContract localSource,
                                              SessionStore sync) {
        return new MedicationRepository(context, localSource, sync);
    }

}
