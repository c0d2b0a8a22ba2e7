package app.detail.screen

import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.support.SupportFragment
import app.ui.base.BaseFragment
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import e.f.a.a.k.d
import e.f.a.a.k.h
import e.f.c.l.c0.b0

/**
 * Runs after the verification check; a verified user moves on to the support screen, otherwise the
 * retry button plays an error animation.
 */
class CheckVerifiedListener(private val presenter: VerifyEmailPresenter,
                            private val fragment: BaseFragment) : d<Void> {

  override fun a(task: h<Void>) {
    (presenter.view as VerifyEmailFragment?)?.let {
      val user = FirebaseAuth.getInstance().b()
      if (user != null && (user as b0).e_4.j) {
        it.replaceFragment(SupportFragment.newInstance())
      } else {
        val animation = AnimationUtils.loadAnimation(it.context,
            R.anim.error_drag);
        it.requireView().findViewById<RelativeLayout>(R.id.rel_btn_retry)
            .startAnimation(animation)
      }
    }
    // Detaches only after the view has been used above, since the view is read through
    // presenter.view.
    fragment?.detachView()
  }

}
