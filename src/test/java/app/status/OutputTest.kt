package app.status

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.status.StatusWay.find
import app.status.StatusWay.menu
import app.status.StatusWay.stored
import app.status.StatusWay.tap
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutputTest {
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /**
     * Reads one column of the list's first visible row. It needs at least one row, since
     * getChildAt(0) would otherwise be null and the call would throw.
     */
    private fun row(status: android.app.Activity, column: Int) =
        find<RecyclerView>(status, R.id.rv_output_list).getChildAt(0).findViewById<TextView>(column).text.toString()

    /** Status → Output: add a fecal score and urine, open the entry, edit it, swipe it off the list. */
    @Test
    fun addViewEditAndDeleteAnOutput() {
        val status = StatusWay.openStatus()
        tap(status, R.id.output)
        tap(status, R.id.button_add_output)
        // The add screen is a separate activity started by status, so it is built here from the
        // intent status started.
        val add = AppTestSupport.follow(status)!!
        tap(add, R.id.fl_btn_fecal_score)
        tap(add, R.id.lin_btn_type_4)
        find<BaseItemTextView>(add, R.id.urine_item).text = "Normal"
        menu(add, R.id.menu_done)
        // The add screen has finished with a result, which is passed back to status the way the
        // system would, before the row assertions below read the list.
        returnResult(status, add)
        val output = stored("outputs").single()
        // The fecal score is stored as "type4" but shown in the list as "Type 4".
        assertEquals(listOf("type4", "Normal", StatusWay.FOSTER), listOf(output["fecalScore"], output["urine"], output["petId"]))
        assertEquals(listOf("Type 4", "Normal"), listOf(row(status, R.id.tv_middle_column), row(status, R.id.tv_right_column)))
        StatusWay.screenshot(status, "status-output-list")

        find<RecyclerView>(status, R.id.rv_output_list).getChildAt(0).performClick()
        AppTestSupport.idle()
        val view = AppTestSupport.follow(status)!!
        StatusWay.screenshot(view, "status-output-view")
        menu(view, R.id.menu_edit)
        find<BaseItemTextView>(view, R.id.urine_item).text = "Less than usual"
        menu(view, R.id.menu_done)
        assertEquals("Less than usual", stored("outputs").single()["urine"])

        StatusWay.back(view)
        // Closing the view screen with back also finishes it with a result, which has to reach
        // status before the row shows the edited urine value.
        returnResult(status, view)
        assertEquals("Less than usual", row(status, R.id.tv_right_column))

        swipeDelete(status, find(status, R.id.rv_output_list))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_positive).performClick()
        AppTestSupport.idle()
        assertEquals(emptyList<Any>(), stored("outputs"))
        // With the only output gone, the header falls back to its empty prompt, built from the pet
        // name "Biscuit" that openStatus seeds.
        assertEquals("Biscuit add an output", find<TextView>(status, R.id.tv_foster_name).text.toString())
    }
}
