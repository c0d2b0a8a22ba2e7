/*
 * Callback that detaches the detail fragment and completes a save. In caseType 1, owners end the
 * activity with RESULT_OK, status closes with a result, and any other flow opens
 * MedicationsFragment. Every other caseType returns to case 2 and redraws the toolbar.
 */
package app.list

import android.app.Activity

class SaveAction(val presenter: MedicationEditPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.let {
            val fragment = it as MedicationDetailFragment
            fragment.detachView()
            if (fragment.caseType == 1) {
                if (fragment.isOwner) {
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                } else if (fragment.isStatus) {
                    fragment.setResultAndClose()
                } else {
                    fragment.adapter.replaceFragment(fragment, app.detail.MedicationsFragment.newInstance())
                }
            } else {
                fragment.caseType = 2
                fragment.updateToolbar()
            }
        }
    }
}
