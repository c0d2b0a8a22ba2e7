/*
 * Shows a country chooser dialog. Its list holds Canada and the US first, then a divider entry,
 * then every country, and a text box filters that same list. Picking a country or tapping cancel
 * runs the matching callback and then dismisses the dialog. The three nested classes carry the
 * callbacks and the dialog reference into the adapter, the text field and the button.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.country.CountryAdapter
import app.drawables.Country
import app.drawables.CountryUtils
import com.tordavik.cages.alarm.R

object CountryPicker {
    /**
     * Rebuilds the adapter list on every text change from entries whose matches() accepts the text.
     */
    class CountryFilterWatcher(private val countries: ArrayList<Country>, private val adapter: CountryAdapter) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(text: Editable?) {}
        /**
         * Starts from the full list on every change, so deleting characters widens the results
         * again. The pinned entries and the divider are tested by matches() along with the rest.
         */
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            val filteredList = ArrayList<Country>()
            for (country in countries) {
            if (country.matches(sequence.toString())) {
                filteredList.add(country)
            }
        }
            adapter.apply {
            // Replaces the adapter's list and redraws every row, because filtered positions don't
            // line up with the old ones.
            items = filteredList
            notifyDataSetChanged()
        }
        }
    }
    class CountrySelectedLambda(private val function: (Country) -> Unit, private val dialog: Dialog) : (Country?) -> Unit {
        override fun invoke(country: Country?) {
            // A null country throws here, before the dialog is dismissed.
            function.invoke(country!!)
            dialog.dismiss()
        }

    }

    class CancelClickListener(private val function: () -> Unit, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            // The cancel callback runs only from this button. Closing the dialog with back or an
            // outside touch, which setCancelable(true) allows, doesn't call it.
            function.invoke()
            dialog.dismiss()
        }
    }

    fun showCountryPicker(context: Context, onCountrySelected: (Country) -> Unit, onCancel: () -> Unit) {
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_country_set)
            setCancelable(true)
            if (window != null) {
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The views can only be found after setContentView, which is why these lookups follow
            // it inside apply.
            val rcvCountry = findViewById(R.id.rv_countries) as RecyclerView
                rcvCountry.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val countries = CountryUtils.getAllCountries(context)
            // Canada and the US come first, followed by a separator entry and the full list
            val items = ArrayList<Country>().apply {
                add(CountryUtils.getCountryByIsoCode(context, "ca"))
                add(CountryUtils.getCountryByIsoCode(context, "us"))
                // Blank entry marked with dividerViewType so the adapter can draw it as a divider.
                add(Country("", "", "").apply { viewType = CountryAdapter.dividerViewType })
                addAll(countries)
            }
            // The adapter gets this dialog so that picking a country can dismiss it.
            val adapter = CountryAdapter(items,
                    CountrySelectedLambda(onCountrySelected, this)
            )

            (findViewById(R.id.et_country_name) as EditText)
                .addTextChangedListener(CountryFilterWatcher(items, adapter))

            rcvCountry.adapter = adapter
            val cancelButton = findViewById(R.id.button_cancel) as Button

            cancelButton.setOnClickListener(CancelClickListener(onCancel, this))
            // show() runs last, once the list, the filter and the cancel handler are in place.
            show()
        }
    }

    /**
     * Does the same as showCountryPicker under a shorter name.
     */
    fun show(context: Context, onCountrySelected: (Country) -> Unit, onCancel: () -> Unit) =
        showCountryPicker(context, onCountrySelected, onCancel)

    /**
     * Lets Java callers reach the singleton through a static method.
     */
    @JvmStatic
    fun getInstance(): CountryPicker = this
}
