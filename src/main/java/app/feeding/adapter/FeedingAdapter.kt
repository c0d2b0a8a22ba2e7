/*
 * Shows a list of feedings in a RecyclerView, one row per entry in items, pairing each entry with
 * the string at the same index in times. Each bound row gets a status button whose state and label
 * follow isGiven, a formatted time, and a click listener built from the adapter and the row
 * position.
 */
package app.feeding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.FeedingAdapterModel
import kotlinx.android.synthetic.main.item_feeding.view.*

class FeedingAdapter(
  val onCheckClick: (FeedingAdapterModel, Int) -> Unit,
  @JvmField var items:List<FeedingAdapterModel> = mutableListOf(),
  private var times:List<String> = mutableListOf()
): RecyclerView.Adapter<FeedingAdapter.FeedingViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedingViewHolder {
    // The view is inflated with attachToRoot false because RecyclerView adds the row to its parent
    // itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feeding, parent, false)
    return FeedingViewHolder(view)
  }

  override fun onBindViewHolder(holder: FeedingViewHolder, position: Int) {
    val foodAdapterModel = items[position]
    // times is read at the same position as items, so it must hold at least as many entries as
    // items; getItemCount counts only items, and a shorter times list throws
    // IndexOutOfBoundsException here.
    val time = times[position]

    // The button is activated while the feeding is still to be given, and its label switches
    // between the give and given strings, shown in upper case.
    holder.itemView.check_button.isActivated = !foodAdapterModel.isGiven
    holder.itemView.check_button.setTextColor(ContextCompat.getColor(holder.itemView.check_button.context,R.color.color_black))
    val textButton = if (foodAdapterModel.isGiven){
      holder.itemView.check_button.context.getText(R.string.status_feeding_given)
    } else {
      holder.itemView.check_button.context.getText(R.string.status_feeding_give)
    }
    holder.itemView.check_button.text = "$textButton".uppercase()
    holder.itemView.text_item.text = String.format(holder.itemView.text_item.resources.getString(R.string.status_feedings_time),time)

    holder.itemView.time_text.text = ViewUtils.time(ViewUtils.millisToDate(foodAdapterModel.time))

    // The listener captures the position at bind time and is replaced each time the row is
    // rebound.
    holder.itemView.check_button.setOnClickListener(FeedingClickListener(this,position))
  }

  override fun getItemCount(): Int  = items.size

  fun getItems(): List<FeedingAdapterModel> {
    return items
  }

  class FeedingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
