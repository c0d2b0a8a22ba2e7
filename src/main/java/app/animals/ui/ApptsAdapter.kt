/*
 * Shows appointment items in a RecyclerView, with one inflated item_appts_main row per
 * PetAdapterItem. Binding fills the animal name and image, the formatted appointment time, the
 * type title and an optional location. It also routes row taps to onItemClick. setItems only
 * replaces the backing list reference and sends no change notification from here.
 */
package app.animals.ui

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pets.list.adapter.PetAdapterItem
import app.ui.ViewUtils.loadImage
import com.tordavik.cages.alarm.R
import kotlinx.android.synthetic.main.item_appts_main.view.*
import java.util.Calendar

class ApptsAdapter(
    @JvmField var onItemClick: (PetAdapterItem) -> Unit,
    @JvmField var items: MutableList<PetAdapterItem> = mutableListOf()
) : RecyclerView.Adapter<ApptsAdapter.ViewHolder>() {

    /**
     * Holds no view fields; onBindViewHolder reaches the row's views through synthetic accessors
     * on itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApptsAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_appts_main, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ApptsAdapter.ViewHolder, position: Int) {
        val item = items[position]

        with(holder.itemView) {
            text_name.text = item.animal.name
            animal_image.loadImage(item.animal.url)
            // A fresh Calendar carries the item's timestamp so DateFormat can take its millisecond
            // value.
            val apptCal = Calendar.getInstance()
            apptCal.time = item.date?.toDate()
            // The pattern gives an abbreviated month, the day, a two-digit year, and a zero-padded
            // 12-hour time with an AM/PM marker.
            val apptDate = DateFormat.format("MMM d/yy, hh:mm a", apptCal.timeInMillis)
            text_date.text = apptDate
            // With no appointment, the type text is blanked rather than keeping a recycled row's
            // old value.
            text_appt.text = item.appointment?.typeTitle.orEmpty()
            // The location row is hidden when the appointment has no location
            text_location.text = if (item.appointment?.location.isNullOrEmpty()) {
                // Both branches set visibility explicitly, because a recycled row may still carry
                // the GONE or VISIBLE state of the item it showed before.
                text_location.visibility = View.GONE
                ""
            } else {
                text_location.visibility = View.VISIBLE
                item.appointment?.location.toString()
            }

            setOnClickListener {
                onItemClick.invoke(items[position])
            }
        }

    }

    fun setItems(items: MutableList<PetAdapterItem>) {
        this.items = items
    }
}
