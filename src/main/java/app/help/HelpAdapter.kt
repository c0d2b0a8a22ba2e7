/*
 * Lists help entries as collapsible rows in a RecyclerView. Each bind fills the title and body,
 * resets the row to collapsed and installs a BlockToggleListener. That listener later uses the
 * stored recyclerView to scroll an expanded row into view.
 */
package app.help

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils.inflate
import com.tordavik.cages.alarm.R

class HelpAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set when the adapter is attached; while it is still null, toggles skip scrolling.
     */
    var recyclerView: RecyclerView? = null

    /**
     * HelpFragment replaces this list wholesale before it sets the adapter on the list.
     */
    var items: MutableList<HelpItem> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HelpViewHolder.
        val holder = holder as HelpViewHolder
        holder.item = items[position]

        holder.view.findViewById<TextView>(ResourceIds.tv_block_title).text = holder.item?.title
        holder.view.findViewById<TextView>(ResourceIds.tv_block_content).text = holder.item?.body
        // Holders are recycled, so every bind resets the arrow and hides the content; an expanded
        // row comes back collapsed once it is rebound.
        holder.view.findViewById<ImageView>(ResourceIds.iv_block).setImageResource(R.drawable.ic_arrow_down)
        holder.view.findViewById<LinearLayout>(ResourceIds.lin_block_content).visibility = View.GONE

        holder.view.findViewById<RelativeLayout>(ResourceIds.rel_btn_block).setOnClickListener(
            BlockToggleListener(
                holder,
                position
            )
        )

    }


    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_help, false)
        return HelpViewHolder(view)
    }

    inner class HelpViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var item: HelpItem? = null

        // Lets the toggle listener reach the adapter that created this holder.
        val ownerAdapter: HelpAdapter
            get() = this@HelpAdapter
    }

}
