/*
 * Shows weight and temperature entries as rows in a RecyclerView, one row per item, with date,
 * weight and temperature columns. The list is assigned from outside, and a null list gives zero
 * rows. Each row's holder fills its three text views and wraps the shared click callback in a
 * SortOptionClickListener.
 */
package app.health.list.adapter

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.Log as Logger
import app.ui.ViewUtils.inflate
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WeightTempItem

class WeightTempAdapter(
    private val clickListener: (WeightTempItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list does not refresh the rows; the caller must notify the adapter, as the
     * presenter does.
     */
    var items: List<WeightTempItem>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Positions come from getItemCount, so items is non-null whenever this runs.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) = (holder as WeightViewHolder).bind(items?.get(position), clickListener)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.item_weight, false)
        return WeightViewHolder(itemView)
    }

    class WeightViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var item: WeightTempItem? = null

        fun bind(
            weightTempItem: WeightTempItem?,
            clickListener: (WeightTempItem) -> Unit,
        ) {
            // For a null item the recycled row keeps its previous texts, item and listener.
            if (weightTempItem != null) {
                item = weightTempItem
                rootView.setOnClickListener(SortOptionClickListener(this, clickListener))

                // set tv_left_column
                val dateText: CharSequence =
                    DateFormat.format("MMM d/yy", item?.date?.toDate()?.time ?: 0L);

                // A missing date formats time 0 instead of failing.
                rootView.findViewById<TextView>(R.id.tv_left_column).text = dateText

                // set tv_middle_column
                val weight = String.format("%.2f", item?.weight ?: 0.0)
                // Comparing the formatted text also treats values that round to zero as missing:
                // 0.004 becomes "0.00" and shows N/A, while 72.456 shows "72.46" followed by
                // weightUnit.
                if (weight == "0.00") {
                    rootView.findViewById<TextView>(R.id.tv_middle_column).text = rootView.context.getString(R.string.str_na)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_middle_column).text =
                        "$weight ${item?.weightUnit}"
                }

                // set tv_right_column
                val temp = String.format("%.1f", item?.temp ?: 0.0)
                // Rounded to one decimal, so 0.04 shows N/A and 38.26 shows "38.3" followed by
                // tempUnit.
                if (temp == "0.0") {
                    rootView.findViewById<TextView>(R.id.tv_right_column).text = rootView.context.getString(R.string.str_na)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_right_column).text = "$temp ${item?.tempUnit}"
                }

                Logger.debug("--- onClickMenuDone weightTempItem weight: ${item?.weight}")
                Logger.info("--- onClickMenuDone weightTempItem   temp: ${item?.temp}")

            }
        }
    }

}
