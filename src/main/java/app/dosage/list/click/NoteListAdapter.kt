/*
 * Renders a list of notes in a RecyclerView, one row per note showing its formatted date and text,
 * and hands each row a click listener built from this adapter and the row's position.
 */
package app.dosage.list.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils.formatDate
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.NoteModel
import java.util.Calendar

class NoteListAdapter(
    val onNoteClick: (NoteModel, position: Int) -> Unit,
    var notes: List<NoteModel> = ArrayList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NoteViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Converts the note's date through a Calendar to epoch milliseconds so formatDate can
         * render it in the label.
         */
        fun bindNote(model: NoteModel) {
            val cal: Calendar = Calendar.getInstance()
            cal.time = model.date.toDate()
            itemView.findViewById<TextView>(ResourceIds.text_label)
                .text = formatDate(cal.timeInMillis)

            itemView.findViewById<TextView>(ResourceIds.text_note).text = model.note
        }
    }

    override fun getItemCount(): Int = notes.size

    /**
     * The cast holds because onCreateViewHolder only ever creates NoteViewHolder; the listener is
     * replaced on every bind because recycled views would otherwise keep a stale position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NoteViewHolder).bindNote(notes[position])
        holder.itemView.setOnClickListener(DosageListClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NoteViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_status_note, parent, false)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }
}
