/*
 * Click handler that delegates to the static EditProfileFragment.finishFragment, passing the
 * fragment supplied at construction.
 */
package app.profile.edit;

import android.view.View;

public final class SupportClickListener implements View.OnClickListener {

    public final EditProfileFragment presenter;

    @Override
    public final void onClick(View view) {
        EditProfileFragment.finishFragment(this.presenter);
    }

    public SupportClickListener(EditProfileFragment presenter) {
        this.presenter = presenter;
    }
}
