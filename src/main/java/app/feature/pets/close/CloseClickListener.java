package app.feature.pets.close;

import android.app.Activity;
import android.view.View;

/**
 * In mode 3 the click steps back to mode 2; otherwise the screen is detached and its activity finished.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final FosterDetailFragment presenter;

    @Override
    public final void onClick(View view) {
        // Mode 3 is a nested state, so close only leaves it and keeps the screen open.
        if (this.presenter.mode == 3) {
            this.presenter.mode = 2;
            // The toolbar menu depends on mode, so it is redrawn after the change.
            this.presenter.updateToolbarMenu();
            return;
        }

        // Detaches before finishing; a null activity skips the finish without error.
        this.presenter.detachView();
        Activity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public CloseClickListener(FosterDetailFragment presenter) {
        this.presenter = presenter;
    }
}
