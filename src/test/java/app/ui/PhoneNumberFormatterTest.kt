/*
 * Checks PhoneNumberFormatter both as a text watcher on a field and through direct format calls. A
 * plain Application is used, so none of the app's own startup runs.
 */
package app.ui

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneNumberFormatterTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun typedDigitsAreFormattedForTheCountryWithoutTheCallingCode() {
        val field = EditText(context)
        field.addTextChangedListener(PhoneNumberFormatter(context, "US", 1))

        "6502530000".forEach { field.text.append(it) }

        assertEquals("650-253-0000", field.text.toString())
    }

    @Test
    fun otherCountriesUseTheirOwnGrouping() {
        val formatter = PhoneNumberFormatter(context, "GB", 44)

        // A UK number is grouped 2-4-4 with spaces, where the US number above is grouped 3-3-4
        // with dashes.
        assertEquals("20 7946 0000", formatter.format("2079460000"))
    }
}
