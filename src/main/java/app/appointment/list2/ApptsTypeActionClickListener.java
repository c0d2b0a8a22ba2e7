/*
 * Handles clicks on an AppointmentTypeAdapter row by passing the appointment held by that row's
 * ViewHolder to the action function.
 */
package app.appointment.list2;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes the holder's item to the given action.
 */
public final class ApptsTypeActionClickListener implements View.OnClickListener {


    public final Function1 action;

    public final AppointmentTypeAdapter.ViewHolder holder;

    @Override
    public final void onClick(View it) {
        // The clicked View is ignored, and the holder is read when the click happens, so the
        // action gets whatever appointment the holder has at that moment.
        this.action.invoke(this.holder.getAppointment());
    }

    public ApptsTypeActionClickListener(AppointmentTypeAdapter.ViewHolder holder,
                               Function1 action) {
        this.holder = holder;
        this.action = action;
    }

}
