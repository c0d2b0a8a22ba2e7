/*
 * Robolectric tests of the shelter documents a user reaches from the More tab's View documents
 * row. documents() opens that screen from a main screen, and list() finds its RecyclerView. The
 * tests check that a stored PDF opens in a viewer through the file provider with the same bytes as
 * in Storage, that a file deleted from Storage shows an error and starts nothing, and that an
 * owner without a shelter gets only the no-code message.
 */
package app.media

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.documents.DocumentViewFragment
import app.edit.screen.ParentProfileFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The shelter's documents (More tab → View documents): listed, downloaded, opened in a viewer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {

    /**
     * Storage path of the handbook; the first two tests download it or delete it there.
     */
    private val handbook = "shelters/shelter-north-paws/documents/foster-handbook.pdf"

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** More tab → View documents, from this main screen. */
    private fun documents(main: android.app.Activity): android.app.Activity {
        // Index 4 is the More tab; MediaSupport.tab selects it by menu item id.
        MediaSupport.tab(main, 4)
        MediaSupport.find<ParentProfileFragment>(main).requireView().findViewById<View>(R.id.tv_view_docs).performClick()
        AppTestSupport.idle()
        return AppTestSupport.follow(main)!!
    }

    private fun list(docs: android.app.Activity) =
        MediaSupport.find<DocumentViewFragment>(docs).requireView().findViewById<RecyclerView>(R.id.rv_edu_videos)

    @Test
    fun aShelterDocumentOpensInAViewerThroughTheFileProvider() {
        val docs = documents(MediaSupport.fosterMain())
        // Titles are each row's first visible text, in adapter order.
        assertEquals(listOf("Foster handbook", "Vet visit request form"), MediaSupport.titles(list(docs)))
        MediaSupport.save(docs, "media-documents")

        MediaSupport.row(list(docs), 0).performClick()
        AppTestSupport.idle()

        val open = shadowOf(docs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(docs.getString(R.string.file_provider_authority), open.data!!.authority)
        // The viewer gets read permission on the content URI; without this flag it could not open
        // the file.
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the app's content resolver opens the URI the same way the viewer would.
        val opened = RuntimeEnvironment.getApplication().contentResolver.openInputStream(open.data!!)!!.readBytes()
        val stored = FirebaseStorage.getInstance().reference.child(handbook).downloadUrl.result!!
        assertTrue(String(opened).startsWith("%PDF"))
        // The file handed to the viewer must match the Storage object byte for byte; "%PDF" is the
        // standard opening of a PDF file.
        assertEquals(java.net.URL(stored.toString()).readBytes().toList(), opened.toList())
    }

    @Test
    fun aDocumentMissingFromStorageShowsTheError() {
        val docs = documents(MediaSupport.fosterMain())
        // Deleted after the list has loaded, so the row is still there but its download fails.
        FirebaseStorage.getInstance().reference.child(handbook).delete().result

        MediaSupport.row(list(docs), 0).performClick()
        AppTestSupport.idle()

        assertNull(shadowOf(docs).nextStartedActivity)
        // The first text of the dialog is the storage error, naming the missing path.
        assertEquals("Object does not exist at location /$handbook.", MediaSupport.dialogTexts().first())
    }

    @Test
    fun anOwnerWithoutAShelterIsToldThatDocumentsComeWithAShelterCode() {
        // Started without MediaSupport.fosterMain, so no pet is tied to this user and Get started
        // is not tapped.
        AppTestSupport.signedInUser(role = "pet-owner")
        AppTestSupport.grantCalendar()
        val docs = documents(AppTestSupport.startApp())

        // Everything after the screen's first visible text must be the no-code message alone.
        assertEquals(listOf(docs.getString(R.string.content_no_code_documents)),
            MediaSupport.texts(MediaSupport.find<DocumentViewFragment>(docs).requireView()).drop(1))
    }
}
