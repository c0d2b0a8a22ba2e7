/*
 * Shows a list of pet appointments as three-column rows of date, time and location. A tapped row's
 * appointment goes to the click callback given at construction. Each holder inflates the same row
 * layout, and each position is bound through the holder's bind method.
 */
package app.appointment.list2

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment

class AppointmentAdapter(
        private val clickListener: (PetAppointment) -> Unit
) : RecyclerView.Adapter<AppointmentAdapter.ViewHolder>() {

    /**
     * Replacing this list does not notify the adapter, so callers must call a notify method
     * afterwards or the rows stay stale.
     */
    var appointments: List<PetAppointment> = ArrayList()

    override fun getItemCount(): Int = appointments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ViewUtils.inflate(parent, R.layout.item_status, false)
        return ViewHolder(view = view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(appointment = appointments[position], clickListener = clickListener)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(appointment: PetAppointment, clickListener: (PetAppointment) -> Unit) {
            // The appointment is stored on the holder before the click listener is attached, and
            // the listener is given the holder rather than the appointment.
            this.appointment = appointment
            itemView
                    .setOnClickListener(
                            ApptsTypeHolderClickListener(this, clickListener)
                    )
            // A missing appointment time falls back to 0L, so the row shows a formatted epoch time
            // instead of failing.
            val dateText: CharSequence = DateFormat.format("MMM d/yy", this.appointment?.time?.toDate()?.time ?: 0L)
            val timeText: CharSequence =
                    DateFormat.format("hh:mm a", this.appointment?.time?.toDate()?.time ?: 0L)
            itemView.findViewById<TextView>(ResourceIds.tv_left_column).text = dateText
            itemView.findViewById<TextView>(ResourceIds.tv_middle_column).text = timeText
            itemView.findViewById<TextView>(ResourceIds.tv_right_column).text =
                    this.appointment?.location ?: ""
        }

        var appointment: PetAppointment? = null
    }

}
