/*
 * Shows each medication time as a list row with a give/given button and a matching label. times
 * and labels are read at the same position, so labels needs at least as many entries as times.
 * Each row's button state comes from isGiven, and a click passes the row's model and its bind-time
 * position to onItemClick.
 */
package app.medication.schedule.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils.setBackgroundRes as applyBackground
import app.ui.ViewUtils.formatTime
import app.ui.ViewUtils.inflate
import app.ui.ViewUtils.parseTime
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationTimeModel

class MedicationTimeAdapter(private val onItemClick: (MedicationTimeModel, Int) -> Unit, var labels: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Read by position on each bind; edits made in place show only after a notify call.
   */
  var times: MutableList<MedicationTimeModel> = mutableListOf()

  override fun getItemCount(): Int = times.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    val time: MedicationTimeModel = times[position]
    val label: String = labels[position]

    (holder as TimeViewHolder).bindView(time, label, onItemClick, position)

  }

  /**
   * Every row uses the same layout and holder, so the cast in onBindViewHolder holds.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    val itemView: View = parent.inflate(R.layout.item_med_schedule, false)
    return TimeViewHolder(itemView)
  }

  class TimeViewHolder constructor(var view: View) : RecyclerView.ViewHolder(view) {

    var time: MedicationTimeModel? = null

    @SuppressLint("SetTextI18n")
    fun bindView(
      time: MedicationTimeModel,
      labelText: String,
      onItemClick: (MedicationTimeModel, Int) -> Unit,
      position: Int
    ) {

      this.time = time

      // Both branches set the background and the text, because a reused holder would otherwise
      // keep the previous row's state.
      if (this.time?.isGiven == true) {
        view.findViewById<RelativeLayout>(ResourceIds.rel_btn_right).applyBackground(R.drawable.blue_button)
        view.findViewById<TextView>(ResourceIds.tv_right_column).text = view.resources.getString(R.string.str_given)

      } else {
        view.findViewById<RelativeLayout>(ResourceIds.rel_btn_right).applyBackground(R.drawable.blue_button_frame)
        view.findViewById<TextView>(ResourceIds.tv_right_column).text = view.resources.getString(R.string.str_give)
      }

      // The listener is rebuilt on every bind so it carries this row's item and position, not
      // those of a recycled row.
      view.findViewById<RelativeLayout>(ResourceIds.rel_btn_right)
          .setOnClickListener(ReminderItemClickListener(onItemClick, time, position))
      // The stored time string is parsed and reformatted for display.
      view.findViewById<TextView>(ResourceIds.tv_left_column).text = this.time?.time?.parseTime()?.formatTime()

      // The label is inserted into a formatted resource string.
      view.findViewById<TextView>(ResourceIds.tv_middle_column).text = String.format(view.findViewById<TextView>(ResourceIds.tv_middle_column).context.
      getString(R.string.medication_set_up_time_adapter_description_time), labelText)

    }

  }

}
