/*
 * Runs when a medical condition is confirmed. It detaches the detail fragment. In add mode
 * (caseType 1) it returns the model as a RESULT_OK intent and finishes the activity; in any other
 * mode it switches the fragment back to view mode.
 */
package app.medical.condition.detail

import android.app.Activity
import g0.u.w

class ConfirmAction(private val presenter: SessionPresenterImpl) : () -> Unit {
    override fun invoke() {
        (presenter.view() as MedicalConditionDetailFragment?)?.apply {
            this.detachView()

            if (this.caseType == 1) {
                activity?.apply {
                    w.a(this)
                }
                activity?.apply {
                    val bundle = medicalCondition.toIntent()
                    setResult(Activity.RESULT_OK, bundle)
                }
                activity?.finish()
            } else {
                this.caseType = 2
                updateMenuVisibility()
                updateFieldsForMode()
            }
        }
    }
}
