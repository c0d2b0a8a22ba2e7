/*
 * Starts the profile editor for the fragment's case type under request code 117;
 * ProfileFragment.onActivityResult forwards the result to the presenter.
 */
package app.feature.profile.menu

import android.view.MenuItem
import com.tordavik.cages.presentation.profile.EditProfileActivity

internal class EditMenuClickListener(private val activity: ProfileFragment) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivityForResult(EditProfileActivity.newIntent(activity.activity!!, activity.caseType), 117)
        return false
    }
}
