package app.education

import android.content.Intent
import android.net.Uri
import app.mvp.base.BasePresenter
import java.io.File

internal class VideoFileOpener(private val owner: FileListPresenterImpl) : (File?) -> Unit {
    override fun invoke(file: File?) {
      (owner.view as? BasePresenter)?.detachView()
      // A null file is reported as a network error and nothing is opened.
      if (file == null) {
        owner.view?.showNetworkError()
        return
      }
      val intent = Intent(Intent.ACTION_VIEW).apply {
        // Opens the file as MP4 through a file URI.
        setDataAndType(Uri.fromFile(file), "video/mp4")
      }
      owner.view?.activity?.startActivity(intent)
    }
}
