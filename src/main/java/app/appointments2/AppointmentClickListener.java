/*
 * Handles clicks by passing the PetAppointment fixed at construction to the action function,
 * giving the same appointment on every click and ignoring the clicked View.
 */
package app.appointments2;

import android.view.View;

import com.tordavik.cages.data.models.PetAppointment;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes its appointment to the given action.
 */
public final class AppointmentClickListener implements View.OnClickListener {
    public final Function1 action;

    public final PetAppointment appointment;

    @Override
    public final void onClick(View it) {
        // The action's return value is discarded.
        this.action.invoke(this.appointment);
    }

    public AppointmentClickListener(Function1 action, PetAppointment appointment) {
        this.action = action;
        this.appointment = appointment;
    }
}
