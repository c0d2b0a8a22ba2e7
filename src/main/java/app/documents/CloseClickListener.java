/*
 * Closes the screen that hosts a DocumentViewFragment by finishing its activity.
 */
package app.documents;

import android.view.View;

import app.ui.base.AppointmentRouter;

public final class CloseClickListener implements View.OnClickListener {

    public final DocumentViewFragment fragment;

    @Override
    public final void onClick(View it) {
        // Casts the host activity to AppointmentRouter; when the fragment is detached, getActivity
        // is null and the click does nothing.
        AppointmentRouter router = (AppointmentRouter) this.fragment.getActivity();
        if (router != null) {
            router.finish();
        }

    }

    public CloseClickListener(DocumentViewFragment fragment) {
        this.fragment = fragment;
    }

}
