/*
 * Success callback for the incident load. When a view is attached, it hides progress, makes the
 * loaded list the adapter's list, and redraws the rows and placeholders. When no view is attached,
 * the result is dropped.
 */
package app.incident.list

import com.tordavik.cages.data.models.IncidentModel

class IncidentsLoadedAction(private val presenter: IncidentList) : (MutableList<IncidentModel>) -> Unit {
    override fun invoke(incidents: MutableList<IncidentModel>) {
        val view = presenter.getView()
        if (view != null) {
            val fragment = view as IncidentListFragment
            fragment.hideProgress()
            fragment.adapter.incidents = incidents
            fragment.adapter.notifyDataSetChanged()
            fragment.refreshPlaceholders()
        }
    }
}
