/*
 * Handles the incident detail toolbar. Variant 0 switches to case type 3 and reapplies the screen
 * mode. Variant 1 checks that an incident type is filled in, then saves. Saving sets the case
 * type, refreshes the toolbar and shows a loading message. It then builds the model from the
 * presenter's view and hands it to the FirestoreIncidentRepository behind the presenter's use
 * case, with ConfirmAction and ErrorAction bound to the presenter as callbacks.
 */
package unnamed

import android.view.MenuItem
import app.data.incidents.FirestoreIncidentRepository
import app.incident.IncidentRepositoryImpl
import app.incident.detail.ConfirmAction
import app.incident.detail.ErrorAction
import app.incident.detail.IncidentDetail
import app.incident.detail.IncidentDetailFragment
import app.resources.ResourceIds
import app.ui.ViewUtils.showMessage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import com.tordavik.cages.presentation.views.item.showError

/**
 * kind: 0 = set case type 3 and refresh, 1 = validate and save the incident
 * owner: the IncidentDetailFragment
 */
class IncidentMenuClickListener(
    val kind: Int,
    val owner: Any,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as IncidentDetailFragment
                fragment.caseType = 3
                fragment.updateToolbarMenu()
                fragment.applyCaseMode()
            }
            1 -> {
                val fragment = owner as IncidentDetailFragment
                // Null, empty and whitespace-only text all count as missing. For example, "  "
                // trims to empty and yields str_field_error. errorRes is only compared with null
                // and is never shown itself.
                val errorRes = when {
                    (fragment.findCachedViewById(ResourceIds.bitv_type_of_incident) as BaseItemTextView)
                        .text.isNullOrEmpty() -> R.string.str_field_error

                    (fragment.findCachedViewById(ResourceIds.bitv_type_of_incident) as BaseItemTextView)
                        .text.toString().trim().isEmpty() -> R.string.str_field_error

                    else -> {
                        // no error
                        null
                    }
                }
                if (errorRes != null) {
                    // Only truly empty text gets an error mark, so a whitespace-only type shows
                    // the message but leaves the field unmarked.
                    if ((fragment.findCachedViewById(ResourceIds.bitv_type_of_incident) as BaseItemTextView).text.isEmpty())
                        (fragment.findCachedViewById(ResourceIds.bitv_type_of_incident) as BaseItemTextView)
                            .showError()
                    fragment.showMessage(R.string.str_fields_validate_error)
                    return false
                }
                // Case type 1 is kept; any other value becomes 2 before the save starts.
                if (fragment.caseType != 1)
                    fragment.caseType = 2
                fragment.updateToolbarMenu()
                fragment.showMessageRes(R.string.str_loading)
                val presenter = fragment.presenter as IncidentDetail
                val useCase = presenter.useCase
                // The !! throws if the presenter has no view or buildModel returns null, so saving
                // needs the view attached.
                val model = (presenter.view as IncidentDetailFragment?)?.buildModel()!!
                ((useCase as IncidentRepositoryImpl).incidentStore as FirestoreIncidentRepository)
                    .saveIncident(model, ConfirmAction(presenter), ErrorAction(presenter))
            }
            else -> throw NullPointerException()
        }
        return false
    }
}
