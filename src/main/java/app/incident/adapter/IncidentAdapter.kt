/*
 * Shows a list of IncidentModel items, one row each with a formatted date and the incident type,
 * and reports row clicks with the item and its position. The adapter reads incidents on each bind
 * and never calls notify itself.
 */
package app.incident.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.IncidentModel
import java.util.Calendar

class IncidentAdapter(val clickListener: (incident: IncidentModel, position: Int) -> Unit) : RecyclerView.Adapter<IncidentAdapter.IncidentViewHolder>() {

    /**
     * After replacing or changing this list, the caller must notify the adapter, since nothing
     * here does.
     */
    var incidents: MutableList<IncidentModel> = mutableListOf()

    override fun getItemCount(): Int {
        return incidents.size
    }

    override fun onBindViewHolder(holder: IncidentViewHolder, position: Int) {
        val incident = incidents[position]
        // The position is fixed at bind time, so it can be stale if rows move without a rebind.
        holder.itemView.setOnClickListener(IncidentClickListener(clickListener, incident, position))
        val calendar = Calendar.getInstance()
        // The date goes through Calendar so that formatDate receives epoch milliseconds.
        calendar.time = incident.date.toDate()
        holder.itemView.findViewById<TextView>(ResourceIds.tv_left_column).text = ViewUtils.formatDate(calendar.timeInMillis)
        holder.itemView.findViewById<TextView>(ResourceIds.tv_right_column).text = incident.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentViewHolder {
        val itemView = ViewUtils.inflate(parent, R.layout.item_incident, false)
        return IncidentViewHolder(itemView)
    }

    class IncidentViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
