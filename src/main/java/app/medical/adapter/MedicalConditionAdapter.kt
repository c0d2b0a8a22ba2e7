/*
 * Binds a list of medical condition models into three-column rows that show the formatted date,
 * the condition name and the solution. Rows are inflated from item_medical_condition, and their
 * text views are looked up by id on every bind. A tap on a row passes its model and bound position
 * to the constructor callback.
 */
package app.medical.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicalConditionModel
import java.util.Calendar

class MedicalConditionAdapter(private val onItemClick: (MedicalConditionModel, Int) -> Unit) : RecyclerView.Adapter<MedicalConditionAdapter.MedicalConditionViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder; no notify call is made here when the
     * list changes.
     */
    var items: MutableList<MedicalConditionModel> = arrayListOf()

    class MedicalConditionViewHolder(var rowView: View) : RecyclerView.ViewHolder(rowView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MedicalConditionViewHolder, position: Int) {
        val model = items[position]

        holder.rowView.setOnClickListener(MedicalConditionClickListener(onItemClick, model, position))

        // Calendar
        val calendar = Calendar.getInstance()
        model.date?.toDate()?.let { calendar.time = it }

        // Left Column
        val date = holder.rowView.findViewById<TextView>(R.id.tv_left_column)
        // The calendar starts at the current time, so this null check keeps a missing date as an
        // empty cell instead of showing today.
        date.text = if (model.date != null) ViewUtils.formatDate(calendar.timeInMillis) else ""

        // Middle Column
        val name = holder.rowView.findViewById<TextView>(R.id.tv_middle_column)
        name.text = model.conditionName

        // Right Column
        val solution = holder.rowView.findViewById<TextView>(R.id.tv_right_column)
        solution.text = model.solution
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicalConditionViewHolder {
        val rowView = ViewUtils.inflate(parent, R.layout.item_medical_condition, false)
        return MedicalConditionViewHolder(rowView)
    }
}
