/*
 * Fetches a media file through Glide and copies it into a per-animal folder on external storage.
 * It then hides the parent's progress and shows the copy. Because it blocks on Glide's future with
 * get(), it must run off the main thread. Every view call is posted back with runOnUiThread.
 */
package app.gallery2

import android.os.Environment
import com.bumptech.glide.Glide
import com.tordavik.cages.data.models.PetMultimedia
import java.io.File
import java.util.UUID

internal class SaveImageTask(private val parent: MultimediaPresenterImpl, private val media: PetMultimedia?) : Runnable {
    override fun run() {
        val animalName = parent.model.animal?.name
                ?: "image"
        // A failed load, or an activity no longer attached, ends the task and closes the loading
        // dialog.
        val imageFile = try {
            Glide.with(parent.view?.getActivity()!!)
                    .asFile()
                    .load(media?.filePath)
                    .submit()
                    .get() as File
        } catch (e: Exception) {
            parent.view?.getActivity()?.runOnUiThread { parent.view?.hideProgress() }
            return
        }
        // For an animal named Rex this gives <external storage>/Rex/Rex-<random UUID>.jpg. With no
        // name, both parts become "image".
        val newFileName = String.format(
                "%s/%s/%s-%s.jpg"
                , Environment.getExternalStorageDirectory().toString()
                , animalName
                , animalName
                , UUID.randomUUID().toString()
        )
        val image = File(newFileName)
        // Overwriting is allowed, so an existing file at that path is replaced.
        imageFile.copyTo(image, true)
        parent.view?.getActivity()
                ?.runOnUiThread {
                    parent.view?.hideProgress()
                    parent.view?.showFile(image)
                }
    }

}
