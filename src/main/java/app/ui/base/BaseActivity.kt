/*
 * Base activity for the app's screens. onCreate sets the layout, colours the status bar from a
 * stored animal-type preference, then runs the initToolbar and initViews hooks. Fragments go into
 * R.id.container: setPresenter and replaceFragment replace the current one without a back-stack
 * entry, while pushFragment adds one on top under its class's simple name. A single progress
 * dialog reference is kept, so showToast replaces any earlier dialog, and hideProgress,
 * dismissDialog and onDestroy dismiss it.
 */
package app.ui.base

import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dialog.ButtonDialog
import app.dialog.ProgressDialog
import app.mvp.base.ActivityView
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R

open class BaseActivity : AppCompatActivity(), AppointmentRouter, ActivityView {

  /**
   * Only the latest dialog is tracked; dismissing does not clear this field.
   */
  private var progressDialog: AlertDialog? = null

  override fun setPresenter(fragment: Fragment) {
    replaceFragment(fragment = fragment)
  }

  /**
   * add keeps the previous fragment beneath, and the back-stack entry lets Back remove the pushed
   * one.
   */
  fun pushFragment(fragment: Fragment) {
    this
      .supportFragmentManager
      .beginTransaction()
      .add(
        R.id.container,
        fragment,
        fragment.javaClass.simpleName
      )
      .addToBackStack(fragment.javaClass.simpleName)
      .commit()
  }

  override fun getActivity(): BaseActivity = this

  @CallSuper
  override fun showToast(message: String) {
    // The old dialog is dismissed before the field is overwritten, otherwise it would stay on
    // screen with no reference left.
    this.progressDialog?.dismiss()
    this.progressDialog =
      ProgressDialog(this, message)
        .buildDialog()
        .also { it.show() }
  }

  @CallSuper
  override fun dismissDialog() {
    this.progressDialog?.dismiss()
  }

  @LayoutRes
  open fun getLayoutResId(): Int {
    return R.layout.activity_main
  }

  @CallSuper
  open fun initToolbar() {
  }

  @CallSuper
  open fun initViews() {
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.setContentView(this.getLayoutResId())

    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
    // Only the stored value 1 counts as pet and gives the blue bar; a missing key reads as 0 and
    // gives white.
    val isPet = prefs.getInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 0) == 1

    val statusbarColor = if (isPet) R.color.color_blue_pet_marker else R.color.color_white

    // Window.statusBarColor exists from API 21, which this check ensures.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = window

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, statusbarColor)
      }
    }

    // The hooks run after setContentView, so subclasses can find their views.
    this.initToolbar()
    this.initViews()
  }

  @CallSuper
  override fun onDestroy() {
    // Dismissing before super.onDestroy keeps the dialog from outliving its window.
    this.dismissDialog()

    super.onDestroy()
  }

  override fun replaceFragment(fragment: Fragment) {
    this
      .supportFragmentManager
      .beginTransaction()
      .replace(R.id.container, fragment, fragment.javaClass.simpleName)
      .commit()
  }

  fun attachFragment(fragment: Fragment) {
    ViewUtils.attachFragment(this.supportFragmentManager, R.id.container, fragment)
  }

  override fun hideProgress() {
    this.progressDialog?.dismiss()

    // Since dismiss leaves the field set, this logs only when no dialog was ever shown.
    if(progressDialog == null) {
      app.log.Log.debug("dialog progress == null")
    }
  }

  /**
   * A single OK button whose positive and cancel actions do nothing beyond closing.
   */
  override fun showDialog(message: String, title: String) {
    ButtonDialog(
      this,
      title,

      message,
      getString(R.string.dialog_ok),
      null,
      null,
      R.color.color_blue
    )
      .setPositiveAction {}
      .setCancelAction {}
      .buildDialog()
      .show()
  }
}
