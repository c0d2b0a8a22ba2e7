/*
 * Lets a user send a support question by email. onViewCreated prefills the email field from the
 * signed-in Firebase user and wires the send button to composeEmail. composeEmail builds a mailto
 * intent from the typed question, the app name and a feedback template, then hands it to an email
 * app. Both toolbar navigation and the back key finish the activity.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import g0.u.w
import kotlinx.android.synthetic.main.fragment_app_support.*

class SupportFragment : BaseToolbarFragment() {
    override fun getLayoutId() = R.layout.fragment_app_support

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title, R.string.str_profile_main_app_support, -1, arrayListOf(-1), arrayListOf<MenuItem.OnMenuItemClickListener>(),
            true, View.OnClickListener {
                if (activity != null) {
                    w.a(activity!!)
                }
                activity?.finish()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseAuth.getInstance().currentUser?.email?.let { et_email.setText(it) }

        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(
            {
                activity?.finish()
            }
        ))

        rel_btn_send_question.setOnClickListener {
            if (activity != null) {
                w.a(activity!!)
            }
            composeEmail()
        }

    }

    fun composeEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        val format = getString(R.string.text_email_feedback)
        // The body uses the account email, not the text in et_email; with no signed-in user, the
        // template is formatted with an empty string.
        val emailFrom = FirebaseAuth.getInstance().currentUser?.email ?: ""
        val body = format.format(emailFrom)
        var question = et_question.text.toString()
        // Only an empty question triggers the default prompt; a question made of spaces is sent as
        // typed.
        if (question.length <= 0) {
            question = getString(R.string.str_type_your_question)
        }
        val subject = getString(R.string.app_name)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEMPLATE, subject)
        intent.putExtra(Intent.EXTRA_CC, "")
        // For the question Hi, the text is Hi, a space, three line breaks, then the formatted
        // template.
        intent.putExtra(Intent.EXTRA_TEXT, question + " \n\n\n" + body)
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        intent.setData(Uri.parse("mailto:support@mail.example"))
        try {
            // If no app handles the intent, the exception is caught and the click does nothing.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SupportFragment()
    }
}
