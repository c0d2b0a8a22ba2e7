package app.medication

/**
 * Deletes the medication at the fragment's delete position and removes it from the list.
 */
class DeleteAction(private val fragment: MedicationListFragment) : () -> Unit {
    override fun invoke() {
        val position = fragment.deletePosition
        // Read before the delete call, so the model sent for deletion is the one the user swiped.
        val model = fragment.adapter.medications[position]

        (fragment.presenter as MedicationListPresenter).let { it.medicationStore.deleteMedication(model, ReloadAction(it, position), ErrorHandler(it)) }

        fragment.apply {
            // The row is removed locally right away, without waiting for the delete to succeed, so
            // a failed delete leaves it gone from the list.
            adapter.medications.removeAt(deletePosition)
            adapter.notifyItemRemoved(deletePosition)
        }
    }
}
