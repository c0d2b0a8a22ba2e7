/*
 * Opens a fetched video file in an external viewer, or shows a network error when no file arrived.
 * The view is detached first when it is a BasePresenter.
 */
package app.education

import android.content.Intent
import androidx.core.content.FileProvider
import app.mvp.base.BasePresenter
import com.tordavik.cages.alarm.R
import java.io.File

internal class VideoFileOpener(private val owner: FileListPresenterImpl) : (File?) -> Unit {
    override fun invoke(file: File?) {
      (owner.view as? BasePresenter)?.detachView()
      if (file == null) {
        owner.view?.showNetworkError()
        return
      }
      // Without an activity the Intent can't be started, so the file is dropped here.
      val activity = owner.view?.activity ?: return
      val intent = Intent(Intent.ACTION_VIEW).apply {
        // Opens the file as MP4 through the app's FileProvider, readable by the player it goes to.
        setDataAndType(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file), "video/mp4")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
      activity.startActivity(intent)
    }
}
