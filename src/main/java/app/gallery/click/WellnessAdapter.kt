/*
 * Shows a list of wellness entries in a RecyclerView, one row per item inflated from
 * item_wellness. Each row shows a formatted date and the item's vomiting, coughing and sneezing
 * text. A tap on a row hands that row's item to the onItemClick callback.
 */
package app.gallery.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WellnessModel
import java.util.ArrayList
import java.util.Calendar

class WellnessAdapter(
    val onItemClick: (WellnessModel) -> Unit,
    var items: List<WellnessModel> = ArrayList()
) : RecyclerView.Adapter<WellnessAdapter.WellnessViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {}


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {}


    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WellnessViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wellness, parent, false)
        return WellnessViewHolder(view)
    }

    override fun onBindViewHolder(holder: WellnessViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // A new listener is set on every bind, so a recycled row reports the item it shows now,
        // not the one it was first bound to.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    class WellnessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: WellnessModel) {
            val calendar = Calendar.getInstance()
            // The date must be non-null, or the bind throws. The value passes through a Calendar
            // and back to epoch milliseconds before it reaches formatDate.
            calendar.time = item.date!!.toDate()
            itemView.findViewById<TextView>(ResourceIds.text_label).text =  ViewUtils.formatDate(calendar.time.time)
            itemView.findViewById<TextView>(ResourceIds.text_vomiting).text = item.vomiting
            itemView.findViewById<TextView>(ResourceIds.text_coughing).text = item.coughing
            itemView.findViewById<TextView>(ResourceIds.text_sneezing).text = item.sneezing


        }
    }
}
