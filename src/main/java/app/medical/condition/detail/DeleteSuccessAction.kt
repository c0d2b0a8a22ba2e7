/*
 * Success callback for a delete: detaches the detail fragment and finishes its activity with
 * RESULT_CANCELED and the model as intent data; nothing happens when no view is attached.
 */
package app.medical.condition.detail

import android.app.Activity

class DeleteSuccessAction(private val presenter: SessionPresenterImpl) : () -> Unit {
    override fun invoke() {
        (presenter.view() as MedicalConditionDetailFragment?)?.apply {
            this.detachView()
            activity?.apply {
                setResult(Activity.RESULT_CANCELED, medicalCondition.toIntent())
            }
            activity?.finish()
        }
    }
}
