/*
 * Puts a loaded list into the adapter, redraws every row and updates the empty state; nothing
 * happens once the view is detached.
 */
package app.output.actions

import com.tordavik.cages.data.models.OutputModel

class OnListLoadedHandler(private val presenter: OutputPresenterImpl) : (MutableList<OutputModel>) -> Unit {
    override fun invoke(outputs: MutableList<OutputModel>) {
        (presenter.view as OutputListFragment?)?.let { screen ->
            screen.detachView()
            // The adapter keeps this same list, so later removals change it.
            screen.adapter.outputs = outputs
            screen.adapter.notifyDataSetChanged()
            screen.updateEmptyState()
        }
    }
}
