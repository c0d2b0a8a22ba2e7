/*
 * Handles a click on the medication detail screen according to caseType. In cases 1 and 2, owner
 * or status flows go back, and any other flow swaps in MedicationsFragment through the adapter.
 * Case 3 drops to case 2 and redraws the toolbar.
 */
package app.list

import android.view.View

class ActionClickListener(val fragment: MedicationDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any caseType other than 1, 2 or 3 makes the click do nothing.
        if (fragment.caseType == 1) {
            if (fragment.isOwner || fragment.isStatus) fragment.activity?.onBackPressed() else
                fragment.adapter.replaceFragment(fragment, app.detail.MedicationsFragment.newInstance())
        } else if (fragment.caseType == 2) {
            if (fragment.isOwner || fragment.isStatus) fragment.activity?.onBackPressed() else
                fragment.adapter.replaceFragment(fragment, app.detail.MedicationsFragment.newInstance())
        } else if (fragment.caseType == 3) {
            fragment.caseType = 2
            fragment.updateToolbar()
        }
    }
}
