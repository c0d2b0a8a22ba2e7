/*
 * Robolectric tests of the More tab's Support, About, Help and Share entries. Each test opens the
 * main screen with MoreTab.open, taps an entry and checks the result. For Support, Help and About
 * that result is the screen the entry started; for Support and Share it is also the intent sent
 * out. Support behaves differently for verified and unverified emails.
 */
package app.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MorePagesTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun supportComposesAMailToTheAppSupport() {
        // verified = true marks Jo's email as verified and reloads the current user before the app
        // starts.
        val support = MoreTab.tapAndFollow(MoreTab.open(verified = true), R.id.tv_support)
        MoreTab.type(support, R.id.et_question, "How do I add a cat?")
        MoreTab.tap(support, R.id.rel_btn_send_question)

        // The send button starts a SENDTO mail intent, which Robolectric records instead of
        // launching.
        val mail = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("How do I add a cat?"))
        // Besides the question, the mail body holds the signed-in user's email.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("jo@example.com"))
    }

    @Test
    fun sendingAQuestionWithNoMailAppLeavesTheSupportScreenOpen() {
        val support = MoreTab.tapAndFollow(MoreTab.open(verified = true), R.id.tv_support)
        // With activity checking on, Robolectric makes startActivity fail when no app handles the
        // intent, as with no mail app installed.
        shadowOf(support.application).checkActivities(true)
        MoreTab.type(support, R.id.et_question, "How do I add a cat?")
        MoreTab.tap(support, R.id.rel_btn_send_question)

        assertFalse(support.isFinishing)
        // The typed question is still in the field after the failed send.
        assertEquals("How do I add a cat?", MoreTab.text(support, R.id.et_question))
    }

    @Test
    fun anUnverifiedUserIsAskedToVerifyTheEmailInsteadOfSupport() {
        val page = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_support)

        // With an unverified email, the Support entry opens a page without the send button.
        assertEquals(null, page.findViewById<View>(R.id.rel_btn_send_question))
    }

    @Test
    fun aboutShowsWhatTheAppDoes() {
        val about = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_about)

        assertEquals(about.getString(R.string.str_profile_main_about_app),
            about.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title).title)
        assertTrue(MoreTab.showsText(about, about.getString(R.string.label_about_text)))
    }

    @Test
    fun helpListsTheOwnerQuestionsAndOpensAnAnswer() {
        val help = MoreTab.tapAndFollow(MoreTab.open("pet-owner"), R.id.tv_help)
        val list = help.findViewById<RecyclerView>(R.id.rv_helps_list)
        assertEquals(23, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(help.getString(R.string.str_help_how_do_i_add_a_pet), row.findViewById<android.widget.TextView>(R.id.tv_block_title).text)

        // Tapping a row's header expands it and shows that row's answer text.
        row.findViewById<View>(R.id.rel_btn_block).performClick()

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.lin_block_content).visibility)
        assertEquals(help.getString(R.string.str_help_message_how_do_i_add_a_pet), row.findViewById<android.widget.TextView>(R.id.tv_block_content).text)
    }

    @Test
    fun shareOffersTheAppsStoreLink() {
        val main = MoreTab.open()
        MoreTab.tap(main, R.id.tv_share)

        // Share starts a chooser, and the actual share intent rides in its EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The store link is the Play Store details URL for this app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + main.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
