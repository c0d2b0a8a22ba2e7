/*
 * Click handler that asks its set-up-time fragment to save and finish.
 */
package app.medication2;

import android.view.View;

public final class MedicationClickListener implements View.OnClickListener {
    public final SetUpTimeFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.saveAndFinish();
    }

    public MedicationClickListener(SetUpTimeFragment setUpTimeFragment) {
        this.fragment = setUpTimeFragment;
    }
}
