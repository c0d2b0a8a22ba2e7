/*
 * Handles the apply action on the organization picker toolbar. It takes the first selected
 * organization in the fragment's adapter. If there is one, it returns that organization's uuid to
 * the host activity as an OK result and finishes the activity; if there is none, it shows a
 * selection error through the presenter's view.
 */
package app.detail.di2

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OrganizationModel

class ApplyMenuItemListener(val fragment: ChooseOrganizationFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        var model: OrganizationModel? = null
        // The first selected entry wins. After loading, the presenter selects index 0, so this
        // finds nothing only when the list is empty.
        for (organization in fragment.organizationAdapter.organizations) {
            if (organization.isSelected) {
                model = organization
                break
            }
        }
        val presenter = fragment.presenter as ChooseOrganizationPresenter
        if (model != null) {
            val activity: Activity? =
                (presenter.view as BaseFragment?)?.activity
            activity?.apply {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity.ARG_ORG_UUID",
                        model.uuid
                    )
                )
                finish()
            }
        } else {
            (presenter.view as BaseFragment?)?.showError(
                presenter.context.getString(R.string.str_error_title1),
                null,
                presenter.context.getString(R.string.str_select_org_error)
            )
        }
        // Returning false does not mark the click as consumed.
        return false
    }
}
