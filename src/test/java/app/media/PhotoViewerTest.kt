/*
 * Puts two photos of Biscuit in Firebase Storage and petMultimedia, opens the foster's gallery tab
 * and taps a photo to open GalleryDetailActivity. It then moves the pager and taps share. The test
 * checks that the send intent carries a FileProvider URI whose bytes match the photo now on
 * screen. photo() writes a JPEG to the cache, uploads it, and records its download URL with a
 * creation day that decides where it appears in the gallery.
 */
package app.media

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.media.MediaSupport.PET
import app.testing.AppTestSupport
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/** The full-screen photo viewer: opened from the gallery, swiped, its photo shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoViewerTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** A photo of Biscuit in Storage and petMultimedia, as the gallery stores it; its stored file. */
    private fun photo(name: String, color: Int, day: Long): File {
        // The local file is returned so the shared bytes can be compared with what was uploaded.
        val picture = MediaSupport.jpeg(File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg"), color)
        val stored = FirebaseStorage.getInstance().reference.child("pets/$PET/pictures/$name.jpg")
        // The upload's result is read before downloadUrl is requested, so the object exists when
        // its URL is asked for.
        stored.putFile(Uri.fromFile(picture)).result
        // Days since the epoch become milliseconds: 18_000 days is 1_555_200_000_000 ms, and
        // 18_010 lands ten days later.
        FirebaseFirestore.getInstance().collection("petMultimedia").add(mapOf(
            "petId" to PET, "filePath" to stored.downloadUrl.result.toString(), "contentType" to "",
            "createdAt" to Timestamp(Date(day * 86_400_000)), "uuid" to ""
        )).result
        return picture
    }

    @Test
    fun thePhotoSwipedToIsSharedAsASavedFile() {
        val main = MediaSupport.fosterMain()
        photo("older", Color.BLUE, 18_000)
        val newer = photo("newer", Color.GREEN, 18_010)
        val foster = MediaSupport.openFoster(main)
        MediaSupport.tab(foster, 1)
        val grid = MediaSupport.find<app.pet.gallery.PetGalleryFragment>(foster)
            .requireView().findViewById<RecyclerView>(R.id.rv_my_pet_photos)

        // Grid row 1 opens the pager at item 1, which the byte check below shows is the older
        // photo, so the gallery lists the newest first.
        MediaSupport.row(grid, 1).findViewById<View>(R.id.iv_pet_photo).performClick()
        val viewer = AppTestSupport.follow(foster)!!
        val pager = viewer.findViewById<ViewPager>(R.id.gallery_detail_view_pager)
        assertEquals(GalleryDetailActivity::class.java, viewer.javaClass)
        assertEquals(1, pager.currentItem)
        MediaSupport.save(viewer, "media-photo-viewer")

        // Moving to item 0 shows the newer photo, the one the share must send.
        pager.currentItem = 0
        // Both storage permissions are granted before the tap because the photo is shared as a
        // saved file.
        MediaSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        viewer.findViewById<View>(R.id.share_button).performClick()

        @Suppress("DEPRECATION")
        val send = MediaSupport.nextStarted(viewer).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(viewer.getString(R.string.file_provider_authority), shared.authority)
        // Without this read grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The segment before the file name is the pet's name, so the file is saved in a folder
        // named Biscuit.
        assertEquals("Biscuit", shared.pathSegments.dropLast(1).last())
        // Reading through the content resolver goes through the FileProvider, which shows that the
        // saved file is the newer upload.
        assertArrayEquals(newer.readBytes(), viewer.contentResolver.openInputStream(shared)!!.readBytes())
    }
}
