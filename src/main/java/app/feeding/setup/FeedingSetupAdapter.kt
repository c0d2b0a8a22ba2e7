/*
 * Shows one row per entry in names, pairing each name with the value at the same index in values.
 * Each row shows a trimmed, formatted name and a label with the value filled in. Every bind hands
 * the name view a fresh ItemClickListener that carries this adapter and the row position.
 */
package app.feeding.setup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R

class FeedingSetupAdapter(
        var onItemClick: (String, Int) -> Unit
        ,  var names : MutableList<String> = ArrayList()
        ,  var values :MutableList<String> = ArrayList()) : Adapter<ViewHolder>() {

    internal class SetupViewHolder(view: View) : ViewHolder(view) {


        fun bind(name: String, feedingsCount : String) {

            // The value is filled into the feedings_set_give_feeding format string; the resources
            // come from the label view itself, so no Context has to be passed in.
            val text = String.format(itemView.findViewById<TextView>(R.id.text_label).resources.getString(R.string.feedings_set_give_feeding), feedingsCount)
            itemView.findViewById<TextView>(R.id.text_label).text = text
            itemView.findViewById<TextView>(R.id.text_name).text = ViewUtils.formatName(ViewUtils.trimName(name))
        }


    }

    override fun getItemCount(): Int {
        // The row count comes from names alone, so values must hold at least as many entries, or
        // binding a row throws IndexOutOfBoundsException.
        return names.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as SetupViewHolder).bind(names.get(position),values.get(position))
        // A new listener is attached on every bind, so a recycled row never keeps the position of
        // the row it showed before.
        holder.itemView.findViewById<TextView>(R.id.text_name).setOnClickListener(ItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_set_up_time, parent, false)
        return SetupViewHolder(view)

    }

}
