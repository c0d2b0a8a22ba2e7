/*
 * Lists appointment types, each row showing a title and a radio indicator that follows the item's
 * isSelected value. A tap on the row layout goes through a ConfirmClickListener built from the
 * holder and the Int callback. items is a public var with no built-in refresh, so whoever replaces
 * it must notify the adapter.
 */
package app.telbetra.confirm

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils.inflate
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ApptsTypeItem
import com.tordavik.cages.presentation.views.FakeRadioButton

class ApptTypeAdapter(private val onClickItem: (Int) -> Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<ApptsTypeItem> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = parent.inflate(R.layout.item_appt_type, false)
    return ApptTypeViewHolder(view)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class ApptTypeViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    /**
     * Set again on every bind, so it always holds the row's current model.
     */
    var item: ApptsTypeItem? = null

  }
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

    holder as ApptTypeViewHolder
    holder.item = items[pos]
    holder.view.findViewById<LinearLayout>(R.id.lin_org_item)
        .setOnClickListener(ConfirmClickListener(holder, onClickItem))
    holder.view.findViewById<TextView>(R.id.tv_org_title).text = holder.item?.title
    // A null item falls back to false, which shows the radio as inactive.
    holder.view.findViewById<FakeRadioButton>(R.id.fake_radio).setActive(holder.item?.isSelected ?: false)
  }
}
