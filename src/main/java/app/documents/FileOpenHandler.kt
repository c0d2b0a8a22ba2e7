/*
 * Handles the result of a file download. It calls detachView on the view, and a null file shows a
 * network error. Otherwise it turns the file into a FileProvider content URI and starts an
 * ACTION_VIEW intent.
 */
package app.documents

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import java.io.File

class FileOpenHandler(
    private val presenter: SchedulePresenterImpl
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        presenter.view?.detachView()
        if (file == null) {
            (presenter.view as? BaseFragment)?.showNetworkError()
        } else {
            // open the downloaded file in an external viewer with read access
            val mediaIntent = Intent()
            mediaIntent.action = Intent.ACTION_VIEW
            // Assigning flags replaces any existing flags; the read grant lets the receiving app
            // open the content URI.
            mediaIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // FileProvider throws IllegalArgumentException if the file lies outside the paths set
            // up for this authority.
            val photoURI: Uri = FileProvider.getUriForFile(presenter.context,
                presenter.context.getString(R.string.file_provider_authority), file
            )
            mediaIntent.data = photoURI
            (presenter.view as? BaseFragment)?.activity?.startActivity(mediaIntent)
        }
    }
}
