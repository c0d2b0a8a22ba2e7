/*
 * Handles completion of the verification-email send. It replaces the instructions text, hides the
 * send button, shows the send-again block and starts the presenter's countdown on tv_timer, which
 * later restores the send button.
 */
package app.detail.screen

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SendEmailListener(private val presenter: VerifyEmailPresenter,
                        private val fragment: BaseFragment
) : OnCompleteListener<Void> {

  /**
   * The task is not inspected, so the screen switches even when sending failed.
   */
  override fun onComplete(task: Task<Void>) {
    fragment?.detachView()
    (presenter.view as VerifyEmailFragment?)?.let {
      it.view?.findViewById<TextView>(R.id.tv_email_verify)
          ?.setText(it.getString(R.string.str_verify_email_check_your_email_confirm_and_press_retry))
      it.view?.findViewById<RelativeLayout>(R.id.rel_btn_send_email)?.visibility =
          View.GONE
      it.view?.findViewById<RelativeLayout>(R.id.rel_send_again)?.visibility =
          View.VISIBLE
      (it.presenter as VerifyEmailPresenter).startCountdown(it.activity!!, it.requireView().findViewById(R.id.tv_timer))
    }
  }
}
