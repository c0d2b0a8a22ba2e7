/*
 * Checks which education videos three kinds of user see: a foster parent of the NORTHPAWS shelter,
 * a pet owner, and a visitor who taps "interested". It also checks what tapping a row does: the
 * video is downloaded from Firebase Storage and a view intent is started through the FileProvider,
 * or an error dialog appears when the object is missing. list() finds the recycler inside
 * EducationVideosFragment of whatever activity it is given, and fosterVideos() opens the main
 * screen on tab index 3.
 */
package app.media

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.education.EducationVideosFragment
import app.interest.screen.InterestFragment
import app.testing.AppTestSupport
import com.google.firebase.storage.FirebaseStorage
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Education and training videos: who sees which, a tap downloads and plays one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideosTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    private fun list(activity: android.app.Activity) =
        MediaSupport.find<EducationVideosFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rv_edu_videos)

    /** A foster parent's main screen on its videos tab. */
    private fun fosterVideos(): android.app.Activity = MediaSupport.fosterMain().also { MediaSupport.tab(it, 3) }

    @Test
    fun aFosterParentPlaysATrainingOfTheShelter() {
        val main = fosterVideos()
        // The titles come from the seeded shelter data, in the order the list shows them.
        assertEquals(listOf("Your first foster day at North Paws", "Bottle-feeding kittens"), MediaSupport.titles(list(main)))
        MediaSupport.save(main, "media-videos-foster")
        // Write permission is granted before the tap, since the download is saved as a file that
        // the intent points at.
        MediaSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        MediaSupport.row(list(main), 1).performClick()
        // Idling lets the download's callbacks run on the main looper before the started activity
        // is read.
        AppTestSupport.idle()

        val play = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("video/mp4", play.type)
        // The video is handed to the player as a content URI of the app's file provider, not as a
        // file path.
        assertEquals(main.getString(R.string.file_provider_authority), play.data!!.authority)
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The bytes read back are the text stored for that training, which shows the file came
        // from Storage.
        val played = String(main.contentResolver.openInputStream(play.data!!)!!.readBytes())
        assertEquals("Placeholder video: Bottle-feeding kittens", played)
    }

    @Test
    fun aPetOwnerSeesTheGeneralTrainings() {
        // A pet owner is created without a shelter code, and the list shows general trainings
        // instead of a shelter's.
        AppTestSupport.signedInUser(role = "pet-owner")
        AppTestSupport.grantCalendar()
        val main = AppTestSupport.startApp()
        MediaSupport.tab(main, 3)

        assertEquals(listOf("Litter training basics", "Introducing a new pet at home"), MediaSupport.titles(list(main)))
    }

    @Test
    fun someoneInterestedInFosteringSeesTheFosteringGuides() {
        // No one is signed in here, and the app settles on a screen holding InterestFragment.
        val start = AppTestSupport.startApp()
        MediaSupport.find<InterestFragment>(start).requireView().findViewById<View>(R.id.button_interested).performClick()
        AppTestSupport.idle()

        assertEquals(listOf("What fostering involves", "Preparing your home for a foster"), MediaSupport.titles(list(start)))
        MediaSupport.save(start, "media-videos-interested")
    }

    @Test
    fun aVideoMissingFromStorageShowsTheError() {
        val main = fosterVideos()
        // This is the Storage object of row 1, the same training that the first test plays.
        val path = "shelters/shelter-north-paws/trainings/bottle-feeding-kittens.mp4"
        FirebaseStorage.getInstance().reference.child(path).delete().result
        MediaSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        MediaSupport.row(list(main), 1).performClick()
        AppTestSupport.idle()

        // No activity starts when the download fails.
        assertNull(shadowOf(main).nextStartedActivity)
        // The dialog shows the Storage error's message unchanged, with the object's path.
        assertEquals("Object does not exist at location /$path.", MediaSupport.dialogTexts().first())
    }
}
