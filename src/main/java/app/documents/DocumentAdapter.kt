/*
 * Shows documents as rows in a RecyclerView, each row showing the document title and passing that
 * document to the constructor's click callback when tapped. The documents list is public and can
 * be replaced, so the caller must call notifyDataSetChanged afterwards to keep the item count and
 * rows in step. Each bind installs a new click listener, so a recycled row never reports the
 * document it showed before.
 */
package app.documents

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils.inflate
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MultimediaFileModel

class DocumentAdapter(private val onItemClick: (MultimediaFileModel) -> Unit,
                      var documents: List<MultimediaFileModel> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  class DocumentViewHolder(val view: View): RecyclerView.ViewHolder(view) {

    fun bind(model: MultimediaFileModel, function: (MultimediaFileModel) -> Unit) {
      // debug log of the bound document
      timber.log.Timber.d("--- getShelterMultimedia adapter: $model")
      val name = view.findViewById<TextView>(R.id.doc_name)
      name.text = model.title

      view.setOnClickListener(DocumentClickListener(function, model))
    }

    /**
     * Holds the callback and the model together, so a tap reports the document bound at the time
     * this listener was installed.
     */
    class DocumentClickListener(private val function: (MultimediaFileModel) -> Unit, private val model: MultimediaFileModel) : View.OnClickListener {

      override fun onClick(v: View?) {
        function(model)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = parent.inflate(R.layout.item_document, false)
    return DocumentViewHolder(view)
  }

  override fun getItemCount(): Int {
    return documents.size
  }

  /**
   * The cast holds because onCreateViewHolder creates only DocumentViewHolder, whatever viewType
   * is.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

    (holder as DocumentViewHolder).bind(documents[pos], onItemClick)
  }
}
