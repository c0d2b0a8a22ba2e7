/*
 * Handles the output detail toolbar. Variant 0 moves to case type 3 and refreshes the menu and
 * screen. Variant 1 saves without any field checks: it keeps case type 1 or sets 2, refreshes the
 * menu and shows a loading message. It then builds the model from the presenter's view and passes
 * it to saveMedication on the repository behind configStore, with FinishOnSuccessAction and
 * OnSubmitErrorHandler bound to the presenter.
 */
package unnamed

import android.view.MenuItem
import app.data.medication.MedicationRepositoryImpl
import app.output.OutputRepositoryImpl
import app.output.alt.AltOutputPresenterImpl
import app.output.alt.FinishOnSuccessAction
import app.output.alt.OnSubmitErrorHandler
import app.output.alt.OutputDetailFragment
import com.tordavik.cages.alarm.R

/**
 * kind: 0 = set case type 3 and refresh, 1 = save the output
 * owner: the OutputDetailFragment
 */
class OutputSaveMenuClickListener(
    val kind: Int,
    val owner: Any,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as OutputDetailFragment
                fragment.caseType = 3
                fragment.updateMenuItems()
                fragment.refreshForCaseType()
            }
            1 -> {
                val fragment = owner as OutputDetailFragment
                // Case type 1 is kept; any other value becomes 2 before the menu is rebuilt.
                if (fragment.caseType != 1)
                    fragment.caseType = 2
                fragment.updateMenuItems()
                fragment.showMessageRes(R.string.str_loading)
                val presenter = fragment.presenter as AltOutputPresenterImpl
                val useCase = presenter.configStore
                // The !! throws when the presenter has no view or buildOutputModel returns null.
                val model = (presenter.view as OutputDetailFragment?)?.buildOutputModel()!!
                ((useCase as OutputRepositoryImpl).outputStore as MedicationRepositoryImpl)
                    .saveMedication(model, FinishOnSuccessAction(presenter), OnSubmitErrorHandler(presenter))
            }
            else -> throw NullPointerException()
        }
        return false
    }
}
