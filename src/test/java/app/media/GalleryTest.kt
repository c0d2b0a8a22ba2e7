/*
 * Robolectric tests of a foster's photo gallery. addPhoto opens the foster from a foster parent's
 * main screen, switches to the gallery tab, turns on edit mode, grants the camera and storage
 * permissions and taps the add tile, which leaves the image picker open. One test answers the
 * picker with a camera shot and checks Firestore, Storage and the grid, then deletes the photo;
 * the other answers with a file that does not exist and checks that nothing is stored.
 */
package app.media

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaSupport.PET
import app.pet.gallery.PetGalleryFragment
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A foster's photo gallery: edit mode, a photo added through the image picker, a photo deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {

    /**
     * Set by addPhoto, so every test must call it before reading these.
     */
    private lateinit var gallery: PetGalleryFragment
    private lateinit var grid: RecyclerView

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /**
     * Every document in petMultimedia, with no filter, so these tests expect no other media
     * documents to be stored.
     */
    private fun photos() = FirebaseFirestore.getInstance().collection("petMultimedia").get().result!!.documents

    /** The foster's gallery tab in edit mode, the add tile tapped: the image picker is open. */
    private fun addPhoto(): android.app.Activity {
        val foster = MediaSupport.openFoster(MediaSupport.fosterMain())
        MediaSupport.tab(foster, 1)
        gallery = MediaSupport.find(foster)
        grid = gallery.requireView().findViewById(R.id.rv_my_pet_photos)
        gallery.requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.performIdentifierAction(R.id.menu_edit, 0)
        // The permissions are granted before the add tile is tapped, which is when the picker is
        // started.
        MediaSupport.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Row 0 of the grid is the add tile.
        MediaSupport.row(grid, 0).performClick()
        return foster
    }

    @Test
    fun aCameraPhotoGoesToStorageAndTheGridAndEditModeDeletesIt() {
        val foster = addPhoto()
        MediaSupport.takePhoto(foster, Color.MAGENTA)

        val url = photos().single().getString("filePath")!!
        assertEquals(PET, photos().single().getString("petId"))
        val path = Uri.parse(url).path!!.substring(1)
        // The object path is the pet's pictures folder and a 36-character name of hex digits and
        // dashes, the length of a UUID in text form, with a .jpg ending.
        assertTrue(path, path.matches(Regex("pets/$PET/pictures/[0-9a-f-]{36}\\.jpg")))
        assertEquals(url, FirebaseStorage.getInstance().reference.child(path).downloadUrl.result.toString())
        // Two items: the add tile and the new photo.
        assertEquals(2, grid.adapter!!.itemCount)
        MediaSupport.save(foster, "media-gallery-edit")

        // Row 1 is the photo; its delete icon asks for confirmation before anything is removed.
        MediaSupport.row(grid, 1).findViewById<View>(R.id.iv_del_photo).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        AppTestSupport.idle()

        assertTrue(photos().isEmpty())
        assertEquals(1, grid.adapter!!.itemCount)
    }

    @Test
    fun aPickedPictureThatCannotBeReadIsNotUploadedAndTheErrorShows() {
        val foster = addPhoto()
        // The file is never created, so the picked URI cannot be read.
        val missing = File(RuntimeEnvironment.getApplication().cacheDir, "gone.jpg")
        MediaSupport.pick(foster, Uri.fromFile(missing))

        assertTrue(photos().isEmpty())
        // The dialog's first two texts are the error code and a message naming the URI.
        assertEquals(listOf("Error code: 065", "Could not upload ${Uri.fromFile(missing)}"),
            MediaSupport.dialogTexts().take(2))
    }
}
