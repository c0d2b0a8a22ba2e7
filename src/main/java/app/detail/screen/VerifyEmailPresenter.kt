/*
 * Holds the resend countdown for the verification screen. startCountdown runs a java.util.Timer
 * whose ticks post text updates to the UI thread. When the count runs out, it restores the send
 * button and the not-verified message on the attached view.
 */
package app.detail.screen

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.mvp.base.AbstractPresenter
import app.media.store.VitalsRepository
import com.tordavik.cages.alarm.R
import java.util.Timer
import java.util.TimerTask

class VerifyEmailPresenter(val context: Context,
                           userRepository: VitalsRepository):
    AbstractPresenter<DetailScreenSubcomponent>(),
    DetailScreenComponent {


  var countdownTimer: Timer? = null

  fun startCountdown(activity: FragmentActivity, textView: TextView) {
    var i = 60
    textView.text = i.toString()
    countdownTimer = Timer()
    // The first tick comes after one second, then one each second; it shows 60 again before
    // decrementing. Tick 60 shows 1 and sets i to 0, so tick 61, about 61 seconds in, cancels the
    // timer.
    countdownTimer?.schedule(object : TimerTask() {
      override fun run() {
        if (i < 1) {
          countdownTimer?.cancel()
          activity.runOnUiThread {
            (view as VerifyEmailFragment?)?.let {
              it.view?.findViewById<TextView>(R.id.tv_email_verify)
                  ?.setText(it.getString(R.string.str_verify_email_email_is_not_verified))
              it.view?.findViewById<RelativeLayout>(R.id.rel_btn_send_email)?.visibility =
                  View.VISIBLE
              it.view?.findViewById<RelativeLayout>(R.id.rel_send_again)?.visibility =
                  View.GONE
            }
          }
        } else {
          activity.runOnUiThread {
            textView.text = i.toString()
          }
          i--
        }
      }
    }, 1000L, 1000L)
  }

}
