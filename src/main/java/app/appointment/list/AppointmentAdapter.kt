/*
 * Binds a mutable list of PetAppointment items to RecyclerView rows. Each row is inflated from the
 * care item layout and filled with the appointment's formatted date, time and location. The row
 * also gets a click listener that hands that appointment to the constructor callback.
 */
package app.appointment.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import java.util.Calendar

/**
 * View adapter for appointments list
 */
class AppointmentAdapter(
        private val onItemClick: (PetAppointment) -> Unit
) : RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder>() {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount. After replacing or changing
     * it, the adapter has to be notified before the rows refresh.
     */
    var appointments: MutableList<PetAppointment> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val itemView = ViewUtils.inflate(parent, R.layout.item_care, false)

        return AppointmentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        val appointment = appointments[position]

        // A new listener is built on every bind, so a recycled row reports the appointment it now
        // shows and not an earlier one.
        holder.rowView.setOnClickListener(AppointmentClickListener(onItemClick, appointment))

        val date = Calendar.getInstance()
        // The !! makes an appointment with a null time throw during binding. Date and time text
        // are both formatted from the same millisecond value.
        date.time = appointment.time!!.toDate()
        holder.rowView.findViewById<TextView>(R.id.text_date).text = ViewUtils.formatDate(date.timeInMillis)
        holder.rowView.findViewById<TextView>(R.id.text_time).text = ViewUtils.formatTime(date.timeInMillis)
        holder.rowView.findViewById<TextView>(R.id.text_type).text = appointment.location
    }

    override fun getItemCount() = appointments.size

    /**
     * View holder definition for adapter
     */
    class AppointmentViewHolder(var rowView: View) : RecyclerView.ViewHolder(rowView)
}
