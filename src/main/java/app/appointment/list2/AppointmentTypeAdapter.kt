/*
 * Shows pet appointments as three-column rows like the plain appointment adapter, but fills the
 * right column by the appointment's calendar. It shows typeTitle for "specialists", details for
 * "vaccinations" or "surgeries", and location for any other value, including null. The calendar
 * match is exact and case-sensitive. Taps go to the constructor's callback through
 * ApptsTypeActionClickListener, which receives the holder.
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

class AppointmentTypeAdapter(
        private val clickListener: (PetAppointment) -> Unit
) : RecyclerView.Adapter<AppointmentTypeAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the rows; the caller must notify the adapter.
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
        /**
         * Each rebind replaces the click listener and all three texts, so a recycled row keeps
         * nothing from its earlier appointment.
         */
        fun bind(appointment: PetAppointment, clickListener: (PetAppointment) -> Unit) {
            this.appointment = appointment
            itemView
                    .setOnClickListener(
                            ApptsTypeActionClickListener(this, clickListener)
                    )
            // With no appointment time, both texts format 0L rather than throwing.
            val dateText: CharSequence = DateFormat.format("MMM d/yy", this.appointment?.time?.toDate()?.time ?: 0L)
            val timeText: CharSequence =
                    DateFormat.format("hh:mm a", this.appointment?.time?.toDate()?.time ?: 0L)
            itemView.findViewById<TextView>(ResourceIds.tv_left_column).text = dateText
            itemView.findViewById<TextView>(ResourceIds.tv_middle_column).text = timeText
            // The right column depends on the calendar the appointment belongs to
            when (this.appointment?.calendar) {
                "specialists" -> itemView.findViewById<TextView>(ResourceIds.tv_right_column).text = this.appointment?.typeTitle ?: ""
                "vaccinations", "surgeries" -> itemView.findViewById<TextView>(ResourceIds.tv_right_column).text = this.appointment?.details ?: ""
                else -> itemView.findViewById<TextView>(ResourceIds.tv_right_column).text = this.appointment?.location ?: ""
            }
        }

        var appointment: PetAppointment? = null
    }

}
