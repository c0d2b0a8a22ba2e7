/*
 * Binds a list of medications to rows that show each drug name and dosage, with two click targets
 * per row. The two callbacks come in through the constructor. onBindViewHolder stores the row's
 * model on its holder, then gives the administer button a listener built from the model and its
 * position, and the name cell a listener built from the holder.
 */
package app.medication.administer

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationModel

class MedicationAdapter(
    private val onAdministerClick: (medication: MedicationModel, position: Int) -> Unit,
    private val onMedicationNameClick: (medication: MedicationModel) -> Unit,
) : RecyclerView.Adapter<MedicationAdapter.MedicationViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list, so it alone decides how many rows
     * there are and what they show.
     */
    var medications = mutableListOf<MedicationModel>()

    override fun getItemCount(): Int = medications.size

    override fun onBindViewHolder(holder: MedicationViewHolder, position: Int) {
        val medication = medications[position].also {
            holder.medication = it
        }

        // The position is captured at bind time and handed to onAdministerClick along with the
        // model.
        holder.view.findViewById<RelativeLayout>(ResourceIds.rel_btn_administer).setOnClickListener(
            MedicationClickListener(
                onAdministerClick,
                medication,
                position
            )
        )

        holder.view.findViewById<TextView>(ResourceIds.tv_left_column).setOnClickListener(
            MedicationDetailClickListener(
                holder,
                onMedicationNameClick
            )
        )

        holder.view.findViewById<TextView>(ResourceIds.tv_left_column).text = holder.medication?.drugName
        holder.view.findViewById<TextView>(ResourceIds.tv_middle_column).text = holder.medication?.dosage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicationViewHolder {
        return MedicationViewHolder(ViewUtils.inflate(parent, R.layout.item_medication_administer, false))
    }

    class MedicationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null until the first bind; every bind overwrites it.
         */
        var medication: MedicationModel? = null

    }
}
