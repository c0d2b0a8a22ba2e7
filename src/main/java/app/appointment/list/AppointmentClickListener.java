/*
 * Click handler that passes one fixed appointment to a callback.
 */
package app.appointment.list;

import android.view.View;

import com.tordavik.cages.data.models.PetAppointment;

import kotlin.jvm.functions.Function1;

public final class AppointmentClickListener implements View.OnClickListener {
    public final Function1 listener;
    /**
     * Final and set at construction, so every click reports this same appointment.
     */
    public final PetAppointment appointment;

    public AppointmentClickListener(Function1 listener, PetAppointment appointment) {
        this.listener = listener;
        this.appointment = appointment;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(appointment);
    }
}
