/*
 * Binds PetAdapterItem rows to item_my_pet views and hands a tapped row's item to onItemClick.
 * Each row shows a progress bar until isApptsReceive is set. After that it shows the next
 * appointment's date, or the nothing-to-show text. Items is replaced wholesale, and the caller has
 * to notify the adapter.
 */
package app.pets.list.adapter

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import java.util.Calendar

/**
 * Rows of the owner's pets: photo, name, age and the next appointment once it was looked up.
 */
class PetsAdapter(private val onItemClick: (PetAdapterItem) -> Unit) : RecyclerView.Adapter<PetsAdapter.PetViewHolder>() {

    var items: List<PetAdapterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder =
        PetViewHolder(ViewUtils.inflate(parent, R.layout.item_my_pet, false))

    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    class PetViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        fun bind(item: PetAdapterItem, onItemClick: (PetAdapterItem) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_name).text = item.animal.name
            // Cleared first because holders are reused: a pet without a birthday would otherwise
            // show the previous row's age.
            itemView.findViewById<TextView>(R.id.tv_age).text = ""
            item.animal.birthday?.let {
                val birthday = Calendar.getInstance()
                birthday.time = it.toDate()
                ViewUtils.setAge(itemView.findViewById(R.id.tv_age), birthday)
            }
            val nextAppointment = itemView.findViewById<TextView>(R.id.tv_left_column)
            if (item.isApptsReceive) {
                nextAppointment.visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                // Written as short month, day, two-digit year and 12-hour time with AM/PM. A
                // looked-up row without a date shows the nothing-to-show text instead.
                nextAppointment.text = item.date?.let { DateFormat.format("MMM d/yy, hh:mm a", it.toDate()) }
                    ?: itemView.context.getString(R.string.empty_list_appts_nothing_to_show)
            } else {
                nextAppointment.visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            // The listener is set on each bind, so a reused holder reports its current item.
            itemView.setOnClickListener(ItemClickListener(onItemClick, item))
            ViewUtils.loadImage(itemView.findViewById<ImageView>(R.id.iv_pet_ava), item.animal.url)
        }
    }
}
