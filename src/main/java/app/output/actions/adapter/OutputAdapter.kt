/*
 * Binds output records to rows with three text columns: a formatted date, a fecal-score label and
 * the urine value. Callers replace or edit the public list and must notify the adapter afterwards.
 * A click on a row passes that row's record and bound position to the supplied callback.
 */
package app.output.actions.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OutputModel
import com.tordavik.cages.data.models.getFecalTypeAdapter
import java.util.Calendar

class OutputAdapter(private val onItemClick: (OutputModel, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var outputs: MutableList<OutputModel> = ArrayList()

    override fun getItemCount(): Int {
        return outputs.size
    }

    override fun onBindViewHolder(parent: RecyclerView.ViewHolder, position: Int) {
        val holder = parent as OutputViewHolder
        val item = outputs[position]
        // A new listener is set on every bind, so a recycled view gets the current item and
        // position.
        holder.view.setOnClickListener(OutputClickListener(onItemClick, item, position))

        val time = Calendar.getInstance()
        // The record's date becomes a Calendar and then epoch milliseconds, which the formatter
        // takes.
        time.time = item.date.toDate()
        holder.view.findViewById<TextView>(ResourceIds.tv_left_column)
            .text = ViewUtils.formatDate(time.timeInMillis)
        holder.view.findViewById<TextView>(ResourceIds.tv_middle_column)
            .text = getFecalTypeAdapter(item.fecalScore, holder.view.findViewById<TextView>(ResourceIds.tv_middle_column).context)
        holder.view.findViewById<TextView>(ResourceIds.tv_right_column)
            .text = item.urine
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OutputViewHolder(ViewUtils.inflate(parent, R.layout.item_output, false))
    }

    class OutputViewHolder(var view: View) : RecyclerView.ViewHolder(view)
}
