/*
 * Expands or collapses one help row's content block on click, choosing by the block's current
 * visibility. It swaps the arrow icon to match and, on expand, scrolls the list to that row.
 */
package app.help

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.resources.ResourceIds
import app.ui.ViewUtils.hide
import app.ui.ViewUtils.show
import com.tordavik.cages.alarm.R

/**
 * position is the adapter position captured when the row was bound; the adapter creates a new
 * listener on every bind, so the value follows rebinding.
 */
class BlockToggleListener(val holder: HelpAdapter.HelpViewHolder, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.view.findViewById<LinearLayout>(ResourceIds.lin_block_content).visibility == View.VISIBLE) {
            holder.view.findViewById<ImageView>(ResourceIds.iv_block).setImageResource(R.drawable.ic_arrow_down)
            holder.view.findViewById<LinearLayout>(ResourceIds.lin_block_content).hide()
        } else{
            holder.view.findViewById<ImageView>(ResourceIds.iv_block).setImageResource(R.drawable.ic_arrow_up)
            holder.view.findViewById<LinearLayout>(ResourceIds.lin_block_content).show()
            // Delayed 256 ms so the expanded block is laid out before recyclerView.smoothScrollToPosition is called
            // with this position.
            Handler().postDelayed({
                // recyclerView stays null until the adapter is attached, and then no scroll
                // happens.
                holder.ownerAdapter.recyclerView?.smoothScrollToPosition(position)
            }, 256)
        }
    }

}
