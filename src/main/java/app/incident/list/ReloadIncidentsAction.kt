/*
 * Success callback for a delete: hides progress and refreshes placeholders on the attached view.
 * DeleteIncidentAction has already removed the row locally.
 */
package app.incident.list

class ReloadIncidentsAction(private val presenter: IncidentList) : () -> Unit {
    override fun invoke() {
        val view = presenter.getView()
        if (view != null) {
            val fragment = view as IncidentListFragment
            fragment.hideProgress()
            fragment.refreshPlaceholders()
        }
    }
}
