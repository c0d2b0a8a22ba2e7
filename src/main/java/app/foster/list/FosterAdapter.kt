/*
 * Binds a mutable list of pet items to RecyclerView rows built from one layout. Each row shows a
 * name, an age, a photo, and either a formatted date or a progress spinner. Taps on the whole row
 * and on its status button go to the two callbacks given at construction.
 */
package app.foster.list

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pets.list.adapter.PetAdapterItem
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import java.util.Calendar

class FosterAdapter(
    private val onItemClickListener: (PetAdapterItem) -> Unit,
    private val onStatusClickListener: (PetAdapterItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list by position. Changing it does not refresh
     * the rows unless the caller notifies the adapter.
     */
    var items = mutableListOf<PetAdapterItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = ViewUtils.inflate(parent, R.layout.item_my_foster_v2, false)
        return FosterViewHolder(root)
    }

    /**
     * The cast holds because onCreateViewHolder builds only FosterViewHolder, whatever the
     * viewType is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FosterViewHolder).bind(items[position], onItemClickListener, onStatusClickListener)
    }

    class FosterViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        fun bind(
            item: PetAdapterItem,
            listener: (PetAdapterItem) -> Unit,
            onStatusClickListener: (PetAdapterItem) -> Unit,
        ) {
            val tvName = itemView.findViewById<TextView>(ResourceIds.tv_name)
            tvName.text = item.animal.name

            val tvAge = itemView.findViewById<TextView>(ResourceIds.tv_age)
            // The text is cleared first because holders are reused. Otherwise a null birthday
            // would leave the age of a previously bound pet on screen.
            tvAge.text = ""
            item.animal.birthday?.let {
                val dcl = Calendar.getInstance()
                dcl.time = it.toDate()
                ViewUtils.setAge(tvAge, dcl)
            }
            // When this flag is false, the date column is hidden and the spinner is shown. When it
            // is true, the column shows item.date, or the empty-list text if the date is null.
            if (item.isApptsReceive) {
                itemView.findViewById<TextView>(ResourceIds.tv_left_column).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(ResourceIds.progress_bar).visibility = View.GONE
                item.date?.let {
                    val cal = Calendar.getInstance()
                    cal.time = it.toDate()
                    // The pattern gives an abbreviated month, the day, a two-digit year, then
                    // 12-hour time with an AM/PM marker.
                    val pattern = "MMM d/yy, hh:mm a"
                    val date = DateFormat.format(pattern, cal.timeInMillis)
                    itemView.findViewById<TextView>(ResourceIds.tv_left_column).text = date
                } ?: run {
                    itemView.findViewById<TextView>(ResourceIds.tv_left_column).text =
                        itemView.context.getString(R.string.empty_list_appts_nothing_to_show)
                }
            } else {
                itemView.findViewById<TextView>(ResourceIds.tv_left_column).visibility = View.GONE
                itemView.findViewById<ProgressBar>(ResourceIds.progress_bar).visibility = View.VISIBLE
            }

            // Both listeners are reassigned on every bind, so a recycled row reports its current
            // item rather than the one it first held.
            itemView.setOnClickListener { listener.invoke(item) }
            itemView.findViewById<RelativeLayout>(ResourceIds.rel_btn_enter_status).setOnClickListener { onStatusClickListener(item) }
            ViewUtils.loadImage(
                imageView = itemView.findViewById(ResourceIds.iv_pet_ava),
                url = item.animal.url,
                noneLute = true,
            )
        }
    }
}
