/*
 * Success callback for a video load: it hides progress, reverses the received list in place and
 * hands it to showVideos.
 */
package app.education

import com.tordavik.cages.data.models.MultimediaFileModel
import kotlin.jvm.functions.Function1

class VideosLoadedAction(val presenter: FileListPresenterImpl):
        (MutableList<MultimediaFileModel>) -> Unit {

    override fun invoke(videos: MutableList<MultimediaFileModel>) {
        (presenter.getView() as EducationVideosFragment?)?.showProgress(false)
        videos.reverse()
        (presenter.getView() as EducationVideosFragment?)?.showVideos(videos)
    }
}
