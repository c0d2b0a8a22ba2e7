/*
 * Binds a mutable list of MedicationModel items to inflated item_medication rows. Each row puts
 * the drug name, dosage and note into three text views. A tap on the label calls onItemClick with
 * the item and its position. The caller owns the list and must notify the adapter after changing
 * it, because the count is read straight from the list.
 */
package app.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationModel
import kotlinx.android.synthetic.main.item_medication.view.*

class MedicationAdapter(
    var onItemClick: (MedicationModel, Int) -> Unit,
    var medications: MutableList<MedicationModel> = mutableListOf(),
    extraItems: List<Any> = ArrayList()
) : RecyclerView.Adapter<MedicationAdapter.MedicationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicationViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val itemView = inflater.inflate(R.layout.item_medication, parent, false)
        return MedicationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MedicationViewHolder, position: Int) {
        val medication = medications[position]
        holder.itemView.text_label.text = medication.drugName
        holder.itemView.text_doctor.text = medication.dosage
        holder.itemView.text_location.text = medication.note

        // Only the label view is clickable. The lambda keeps the bind-time position and looks the
        // item up in medications again when it is tapped.
        holder.itemView.text_label
            .setOnClickListener { onItemClick(medications[position], position) }
    }

    // The size is read from the list on each call, so no copy can fall out of step with it.
    override fun getItemCount() = medications.size
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {}
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {}

    class MedicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
