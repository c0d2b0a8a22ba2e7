/*
 * Hides the progress indicator and passes the loaded videos to the owner's view. Nothing happens
 * when the view is null.
 */
package app.education

import com.tordavik.cages.data.models.MultimediaFileModel as VideoFile

internal class ListSuccessHandler(private val owner: FileListPresenterImpl) : (List<VideoFile>) -> Unit {
    override fun invoke(videos: List<VideoFile>) {
      owner.view?.showProgress(false)
      owner.view?.showVideos(videos)
    }
}
