/*
 * Handles the pet detail toolbar's navigation click, using the fragment's type field as state it
 * both reads and changes.
 */
package app.animal.edit;

import android.app.Activity;
import android.view.View;

public final class BackOrCloseClickListener implements android.view.View.OnClickListener {

    public final PetDetailFragment toolbarOwner;

    public BackOrCloseClickListener(PetDetailFragment toolbarOwner) {
        this.toolbarOwner = toolbarOwner;
    }

    @Override
    public final void onClick(View view) {
        // Type 3 steps back to type 2; any other type closes the activity.
        if (toolbarOwner.type == 3) {
            toolbarOwner.type = 2;
            // Runs after the type change so the title and menu match the new type.
            toolbarOwner.updateTitleAndMenu();
        } else {
            Activity act = toolbarOwner.getActivity();
            // getActivity is null when the fragment is detached, and the click then does nothing.
            if (act != null) {
                act.finish();
            }
        }
    }
}
