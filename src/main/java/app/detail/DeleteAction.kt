/*
 * Delete-dialog confirm handler: shows a loading message, then has the presenter delete the
 * adapter's medication at the fragment's selectedIndex.
 */
package app.detail

import com.tordavik.cages.alarm.R

internal class DeleteAction(private val fragment: MedicationsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)
        (fragment.presenter as MedicationsPresenter).deleteMedication(
            fragment.medicationAdapter.medications[fragment.selectedIndex],
            fragment.selectedIndex
        )
    }
}
