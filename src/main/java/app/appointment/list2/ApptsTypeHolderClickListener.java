/*
 * Handles clicks on an AppointmentAdapter row by passing the appointment held by that row's
 * ViewHolder to the action function.
 */
package app.appointment.list2;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes the holder's appointment to the given action.
 */
public final class ApptsTypeHolderClickListener implements View.OnClickListener {

    public final Function1 action;
    public final AppointmentAdapter.ViewHolder holder;

    @Override
    public final void onClick(View it) {
        // The holder is read when the click happens rather than at construction, so a rebound
        // holder passes its current appointment.
        this.action.invoke(this.holder.getAppointment());
    }

    public ApptsTypeHolderClickListener(AppointmentAdapter.ViewHolder holder,
                               Function1 action) {
        this.holder = holder;
        this.action = action;
    }
}
