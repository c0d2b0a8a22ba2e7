/*
 * RecyclerView adapter for a country list that mixes country rows and divider rows. Each Country
 * supplies its own view type, and the type picks both the layout and the holder. Only country rows
 * are bound: they show the dialing code, the name and a flag, and they get a click listener that
 * carries the selection callback.
 */
package app.dialog.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawables.Country
import app.drawables.CountryFlags
import app.resources.ResourceIds
import com.tordavik.cages.alarm.R

/**
 * items may be reassigned, but it must be non-null whenever the RecyclerView queries the adapter,
 * because every access uses !!.
 */
class CountryAdapter(var items: List<Country>?,  val onSelectCountry: (Country) -> Unit):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val dividerViewType: Int = 1
    }

    /**
     * A viewType of 1 yields a DividerViewHolder, and any other value yields a country row.
     */
    override fun getItemViewType(position: Int): Int = items!![position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            dividerViewType -> DividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_country_divider, parent, false))
            else -> CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_country, parent, false))
        }
    }

    override fun getItemCount(): Int = items!!.size

    /**
     * Dividers need no binding, so they fall through the when without action.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is CountryViewHolder -> holder.bindTo(items!![position], onSelectCountry)
        }

    }

    class CountryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var country:  Country? = null
        /**
         * The holder keeps the bound Country, and a recycled holder overwrites the previous one
         * here.
         */
        fun bindTo(country: Country, onSelectCountry: (country: Country) -> Unit){
            this.country = country
            // For example, a dialCode of 44 is shown as "+44".
            val dialingCode = "+${country.dialCode}"
            itemView.findViewById<TextView>(ResourceIds.tv_country_code).text = dialingCode
            itemView.findViewById<TextView>(ResourceIds.tv_country_name).text = country.name
            val flagRes = CountryFlags.getFlagResource(country)
            itemView.findViewById<ImageView>(ResourceIds.iv_flag).setImageResource(flagRes)
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // country's listener.
            itemView.setOnClickListener(ActionClickListener(this, onSelectCountry) )
        }
    }
    class DividerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
