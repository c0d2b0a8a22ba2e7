package app.telbetra.confirm;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that passes the holder's row index to the given action.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final ApptTypeAdapter.ApptTypeViewHolder holder;

    public final Function1 action;

    @Override
    public final void onClick(View it) {
        // Reads the holder's row at click time, so the action receives the current binding.
        this.action.invoke(this.holder.getAdapterPosition());
    }

    public ConfirmClickListener(ApptTypeAdapter.ApptTypeViewHolder holder,
                              Function1 action) {
        this.holder = holder;
        this.action = action;
    }
}
