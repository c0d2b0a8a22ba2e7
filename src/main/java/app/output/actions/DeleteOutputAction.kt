/*
 * Shows a loading message, hands the output at the pending index to the presenter's config store
 * with refresh and error callbacks, then removes that row from the adapter.
 */
package app.output.actions

import com.tordavik.cages.alarm.R

class DeleteOutputAction(private val screen: OutputListFragment) : () -> Unit {
    override fun invoke() {
        screen.showMessageRes(R.string.str_loading)
        val presenter = screen.presenter as OutputPresenterImpl
        // pendingDeleteIndex must be a valid adapter index here and must not change before
        // removeAt reads it again.
        val output = screen.adapter.outputs[screen.pendingDeleteIndex]
        presenter.configStore.addOutput(
            output,
            RefreshOnSuccessAction(presenter),
            OnDeleteErrorHandler(presenter),
        )

        // Remove the row from the list right away and notify the adapter.
        val removedIndex = screen.pendingDeleteIndex
        screen.adapter.outputs.removeAt(removedIndex)
        screen.adapter.notifyItemRangeRemoved(removedIndex, 1)
    }
}
