/*
 * Click handler that delegates to the static ProfileFragment.closeActivity, passing the fragment
 * it was constructed with.
 */
package app.feature.profile.menu;

import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {

    public final ProfileFragment presenter;

    @Override
    public final void onClick(View view) {
        ProfileFragment.closeActivity(this.presenter);
    }

    public MenuItemClickListener(ProfileFragment presenter) {
        this.presenter = presenter;
    }
}
