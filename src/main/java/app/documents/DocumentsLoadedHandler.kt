/*
 * Delivers a loaded document list to the screen. It hides the progress bar and, only when the
 * presenter's view is a DocumentViewFragment, replaces the adapter's list and refreshes it. It
 * then shows a no-content placeholder if the list is empty and hides the placeholder otherwise.
 */
package app.documents

import android.view.View
import android.widget.TextView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MultimediaFileModel

class DocumentsLoadedHandler(
        private val presenter: SchedulePresenterImpl
) : (List<MultimediaFileModel>) -> Unit {

    override fun invoke(docs: List<MultimediaFileModel>) {
        (presenter.view as? DocumentViewFragment)?.showProgress(false)
        // debug log of the loaded documents
        timber.log.Timber.i("--- getShelterMultimedia presenter: $docs")
        (presenter.view as? DocumentViewFragment)?.let { docViewFragment ->
            docViewFragment.documentAdapter.apply {
                this.documents = docs
                this.notifyDataSetChanged()
                // itemCount reads the list assigned just above, so an empty docs list gives 0 and
                // shows the placeholder.
                if (this.itemCount == 0) {
                    docViewFragment.requireView().findViewById<TextView>(R.id.place_holder_text).visibility = View.VISIBLE
                    docViewFragment.requireView().findViewById<TextView>(R.id.place_holder_text).text = docViewFragment.getText(R.string.content_shelter_no_content)
                } else {
                    docViewFragment.requireView().findViewById<TextView>(R.id.place_holder_text).visibility = View.GONE
                }
            }
        }
    }
}
