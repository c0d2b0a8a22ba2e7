/*
 * Runs when the delete dialog's positive button is pressed. It shows a loading message, asks the
 * store to delete the selected incident, and removes that row locally at once, without waiting for
 * the store's reply.
 */
package app.incident.list

import com.tordavik.cages.alarm.R

class DeleteIncidentAction(private val fragment: IncidentListFragment) : () -> Unit {
    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)
        val presenter = fragment.getPresenter() as IncidentList
        // selectedPosition was set by showDeleteDialog from the swiped row; it is read here before
        // removeAt below shifts the list.
        val deletingIncident = fragment.adapter.incidents[fragment.selectedPosition]
        presenter.getStore().deleteIncident(
            deletingIncident,
            ReloadIncidentsAction(presenter),
            DeleteFailureAction(presenter)
        )
        fragment.adapter.incidents.removeAt(fragment.selectedPosition)
        // Sorting is skipped for zero or one item; comparator mode 2 orders by date, newest first.
        if (fragment.adapter.incidents.size > 1) {
            fragment.adapter.incidents.sortWith(
                IncidentListFragment.IncidentDateComparator(2)
            )
        }
        // Refreshes every row, since the re-sort above may have moved other rows.
        fragment.adapter.notifyDataSetChanged()
    }
}
