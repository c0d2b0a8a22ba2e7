/*
 * Handles completion of the user reload started by the retry button. It reads the refreshed
 * verification flag and moves to the support screen when the email is verified. Otherwise it
 * animates the retry button, and in both cases it then detaches the view.
 */
package app.detail.screen

import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.support.SupportFragment
import app.ui.base.BaseFragment
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CheckVerifiedListener(private val presenter: VerifyEmailPresenter,
                            private val fragment: BaseFragment) : OnCompleteListener<Void> {

  /**
   * This runs whether the reload succeeded or failed, because the task is never inspected; the
   * check relies on whatever currentUser holds afterwards.
   */
  override fun onComplete(task: Task<Void>) {
    (presenter.view as VerifyEmailFragment?)?.let {
      val user = FirebaseAuth.getInstance().currentUser
      if (user != null && user.isEmailVerified) {
        it.replaceFragment(SupportFragment.newInstance())
      } else {
        val animation = AnimationUtils.loadAnimation(it.context,
            R.anim.error_drag);
        it.requireView().findViewById<RelativeLayout>(R.id.rel_btn_retry)
            .startAnimation(animation)
      }
    }
    fragment?.detachView()
  }

}
