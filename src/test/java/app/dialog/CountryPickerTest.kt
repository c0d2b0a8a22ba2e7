/*
 * Tests the country picker dialog inside a bare AppCompatActivity run by Robolectric. Each test
 * shows the picker, takes the newest dialog from ShadowDialog and reaches its list and search
 * field by id. One test types a query and reads the adapter's items to check the filter. The other
 * lays the list out, taps the first row, then checks the callback and that the dialog closed.
 */
package app.dialog

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.country.CountryAdapter
import app.drawables.Country
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountryPickerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already taken
     * through setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun typedQueryKeepsOnlyMatchingCountries() {
        CountryPicker.showCountryPicker(activity, {}, {})
        val dialog = ShadowDialog.getLatestDialog()
        val adapter = dialog.findViewById<RecyclerView>(R.id.rv_countries).adapter as CountryAdapter
        // Before any query the adapter holds the full list, here more than 200 countries.
        assertTrue(adapter.items!!.size > 200)

        // The items are read straight after, with no looper idle, so the filter must apply while
        // setText runs.
        dialog.findViewById<EditText>(R.id.et_country_name).setText("canada")

        val names = adapter.items!!.map { it.name }
        assertTrue(names.isNotEmpty())
        assertTrue(names.all { it.contains("canada", ignoreCase = true) })
        // Every match for "canada" must carry iso "ca" and dial code "1", not just a name that
        // contains the word.
        assertTrue(adapter.items!!.all { it.iso == "ca" && it.dialCode == "1" })
    }

    @Test
    fun pickingACountryPassesItOnAndClosesThePicker() {
        var picked: Country? = null
        CountryPicker.showCountryPicker(activity, { picked = it }, {})
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_countries)
        // A RecyclerView creates view holders only when laid out, so without measure and layout
        // row 0 would be null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The test expects the first row to be the country with iso "ca".
        assertEquals("ca", picked!!.iso)
        assertTrue(!dialog.isShowing)
    }
}
