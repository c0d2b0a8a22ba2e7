/*
 * Checks the app's button dialog on its own inside a bare AppCompatActivity. It covers which
 * action each button runs, that a click closes the dialog, and that buttons given no text stay
 * hidden.
 */
package app.dialog

import androidx.appcompat.app.AppCompatActivity
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonDialogTest {

    /**
     * A new activity is built per test, since JUnit creates a new instance of the class for each
     * test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun positiveButtonRunsItsActionAndClosesTheDialog() {
        val clicks = mutableListOf<String>()
        val dialog = ButtonDialog(activity, "Remove pet", "Are you sure?", "Delete", "Cancel", null, R.color.button_red)
            .setPositiveAction { clicks += "positive" }
            .setCancelAction { clicks += "cancel" }
        // The dialog is shown first, so a false isShowing afterwards means the click dismissed it.
        val shown = dialog.buildDialog().apply { show() }

        dialog.buttonPositive.performClick()

        assertEquals(listOf("positive"), clicks)
        assertFalse(shown.isShowing)
    }

    @Test
    fun cancelButtonRunsItsActionAndClosesTheDialog() {
        var cancelled = false
        val dialog = ButtonDialog(activity, null, "Discard changes?", "Yes", "No", null, R.color.color_blue)
        // The listener is set on negativeButton and the click goes to buttonCancel, so both names
        // must reach the same view.
        dialog.setClickListener(dialog.negativeButton) { cancelled = true }
        val shown = dialog.buildDialog().apply { show() }

        dialog.buttonCancel.performClick()

        assertTrue(cancelled)
        assertFalse(shown.isShowing)
    }

    @Test
    fun onlyButtonsWithTextAreShown() {
        val dialog = ButtonDialog(activity, "Saved", null, "OK", null, null, R.color.color_blue)

        assertEquals(android.view.View.VISIBLE, dialog.buttonPositive.visibility)
        // A null cancel text leaves that button GONE, and the neutral button is GONE as well.
        assertEquals(android.view.View.GONE, dialog.buttonCancel.visibility)
        assertEquals(android.view.View.GONE, dialog.buttonNeutral.visibility)
    }
}
