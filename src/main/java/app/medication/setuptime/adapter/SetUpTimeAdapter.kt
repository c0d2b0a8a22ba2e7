/*
 * Binds a list of medication times to rows that each show a formatted label and a clickable time.
 * The label for a row comes from the labels list at the same position, so labels must be at least
 * as long as times; otherwise onBindViewHolder throws IndexOutOfBoundsException. The setters only
 * swap the lists, so the caller must notify the adapter afterwards, as SetUpTimePresenter does.
 */
package app.medication.setuptime.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils.formatTime
import app.ui.ViewUtils.parseTime
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationTimeModel

class SetUpTimeAdapter(@JvmField var onItemClick: (MedicationTimeModel, Int) -> Unit,
                       models: MutableList<MedicationTimeModel> = ArrayList(),
                       binding: MutableList<String> = ArrayList()) : RecyclerView.Adapter<SetUpTimeAdapter.TimeViewHolder>() {

    @JvmField var times: MutableList<MedicationTimeModel> = models
    private var labels: MutableList<String> = binding


    fun setLabels(l: MutableList<String>) {
        this.labels = l
    }

    /**
     * Replaces the list reference without notifying. getItemCount reads the new size only after a
     * notify call.
     */
    fun setTimes(l: MutableList<MedicationTimeModel>) {
        this.times = l
    }

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return times.size
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        val model = times[position]
        val label = labels[position]
        holder.itemView.findViewById<TextView>(R.id.text_label).apply {
            // The label is inserted into the medication_set_give_time format string.
            text = String.format(context.getString(R.string.medication_set_give_time), label)
        }
        // The stored time is parsed and formatted again for display.
        holder.itemView.findViewById<TextView>(R.id.text_name).text = model.time.parseTime().formatTime()
        // The listener captures the bound position, so it stays tied to the row's index at bind
        // time.
        holder.itemView.findViewById<TextView>(R.id.text_name)
            .setOnClickListener(MedicationItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        return TimeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_set_up_time,
                parent,
                false
            )
        )
    }
}
