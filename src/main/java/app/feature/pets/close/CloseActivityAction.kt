/*
 * Finishes the hosting activity with RESULT_OK and an empty Intent, but only when the presenter's
 * view is a FosterDetailFragment.
 */
package app.feature.pets.close

import android.app.Activity
import android.content.Intent

class CloseActivityAction(private val presenter: AnimalFormPresenter) : () -> Unit {

    override fun invoke() {
        val fragmentPetDetail = presenter.view as? FosterDetailFragment
        if (fragmentPetDetail != null) {
            fragmentPetDetail.detachView()
            fragmentPetDetail.activity?.setResult(Activity.RESULT_OK, Intent())
            fragmentPetDetail.activity?.finish()
        }
    }
}
