/*
 * Success callback for deleting a medication: it detaches the detail fragment and then leaves the
 * form according to the flow. The owner flow opens MedicationListFragment in the container. The
 * status flow sets a result and closes, and any other flow swaps in MedicationsFragment through
 * the adapter.
 */
package app.list

import app.medication.MedicationListFragment
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R

class NavigateAction(val presenter: MedicationEditPresenter) : () -> Unit {
    override fun invoke() {
        // A null view makes the callback do nothing.
        presenter.view?.let {
            val fragment = it as MedicationDetailFragment
            fragment.detachView()
            // Owner flow swaps the container to the medication list; nothing happens if fragmentManager is null.
            if (fragment.isOwner) {
                fragment.fragmentManager?.let { fragmentManager ->
                    ViewUtils.replaceFragment(fragmentManager, R.id.container, MedicationListFragment.newInstance(2))
                }
            } else if (fragment.isStatus) {
                fragment.setResultAndClose()
            } else {
                fragment.adapter.replaceFragment(fragment, app.detail.MedicationsFragment.newInstance())
            }
        }
    }
}
