/*
 * Shows the change-password screen, with inputs for the old, new and repeated new password, an
 * apply toolbar action and back handling. Each input gets a validator, and validateFields checks
 * all three at once, writing messages into the matching error views. The presenter is injected and
 * attached in onStart, then detached with its component removed in onStop. Success routes to an
 * EditProfileFragment through the AppointmentRouter host, and failure shows a generic error.
 */
package app.account.password.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.cache.di.ShelterContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.profile.edit.EditProfileFragment
import app.resources.ResourceIds
import app.ui.ViewUtils.addValidator
import app.ui.base.AppointmentRouter
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.android.material.textfield.TextInputEditText
import com.tordavik.cages.alarm.R

class ChangePasswordFragment : BaseToolbarFragment(), AboutScreenComponent {

  /**
   * Set by injection in onStart before attachView. ApplyMenuClickListener reads it as an
   * AboutScreen.
   */
  lateinit var presenter: AboutScreenBuilder
  /**
   * The host is set in onAttach and again in onStart, and cleared in onStop, so navigation after
   * stop does nothing.
   */
  private var listener: AppointmentRouter? = null


  companion object Factory {

    @JvmStatic
    fun newInstance(): ChangePasswordFragment {
      return ChangePasswordFragment()
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_edit_pass
  }

  override fun clearViews() {
  }

  override fun onStart() {
    super.onStart()
    listener = context as AppointmentRouter?
    @Suppress("USELESS_CAST")
    (activity!!.resolveComponent(
        ChangePasswordFragment::class.java
    ) as ShelterContract?)?.inject(this)
    presenter.attachView(this)
  }

  override fun onStop() {
    listener = null
    // Detaches the presenter before its component is removed from the activity, reversing the
    // order used in onStart.
    presenter.detachView()
    activity!!.removeComponent(
        ChangePasswordFragment::class.java
    )
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun createToolbarConfig(): MenuItemConfig {
    // The ids list starts with a -1 entry ahead of menuIds, while the listeners list holds only
    // menuListeners, so ids has one more element.
    val resIds = mutableListOf(-1)
    val resListeners = mutableListOf<MenuItem.OnMenuItemClickListener>()
    val menuTitleId = R.string.toolbar_change_pass
    resIds.addAll(menuIds)
    resListeners.addAll(menuListeners)
    return MenuItemConfig(
        R.id.toolbar_title, menuTitleId, R.menu.toolbar_menu_apply, resIds, resListeners, true,
        backClickListener
    )
  }

  /**
   * Called after a successful change and by the back key. It hides the keyboard and detaches
   * before routing.
   */
  fun navigateAfterSuccess() {
    hideKeyboard()
    detachView()

    listener?.setPresenter(EditProfileFragment.create(4))
  }

  fun showError() {
    detachView()
    val err = getString(R.string.str_error_title1)
    val reason = getString(R.string.str_error_something_went_wrong)
    showError(err, null, reason)
  }

  /**
   * Checks every field rather than stopping at the first failure, so each error view is refreshed.
   * For example, old, new and confirm all set to secret1 (7 chars) pass the length check, hit the
   * equal-to-old branch, return false and hide the confirm error.
   */
  fun validateFields(): Boolean {

    var success = true
    val oldPass = requireView().findViewById<TextInputEditText>(ResourceIds.old_pass).text.toString()
    // The old password error is shown by its own field validator
    if (oldPass.isEmpty()) {
      success = false
    }

    val newPass = requireView().findViewById<TextInputEditText>(ResourceIds.new_pass).text.toString()
    val newPassError = requireView().findViewById<TextView>(ResourceIds.new_pass_error)
    // Branches are tested in order: empty, shorter than 6, then same as old. Only the first match
    // is shown.
    if (newPass.isEmpty()) {
      newPassError.text = getString(R.string.str_field_error)
      newPassError.visibility = View.VISIBLE
      success = false
    } else if (newPass.length < 6) {
      newPassError.text = getString(
          R.string.str_pass_length,
          6
      )
      newPassError.visibility = View.VISIBLE
      success = false
    } else if (newPass == oldPass) {
      newPassError.text = getString(R.string.str_pass_confirmation_password_new_old_equals)
      newPassError.visibility = View.VISIBLE
      success = false
    } else {
      newPassError.visibility = View.GONE
    }

    val newPassConfirm = requireView().findViewById<TextInputEditText>(ResourceIds.new_pass_confirm).text.toString()
    val newPassConfirmError = requireView().findViewById<TextView>(ResourceIds.new_pass_confirm_error)
    if (newPassConfirm.isEmpty()) {
      newPassConfirmError.text = getString(R.string.str_field_error)
      newPassConfirmError.visibility = View.VISIBLE
      success = false
    } else if (newPassConfirm.length < 6) {
      newPassConfirmError.text = getString(
          R.string.str_pass_length,
          6
      )
      newPassConfirmError.visibility = View.VISIBLE
      success = false
    } else if (newPassConfirm != newPass) {
      newPassConfirmError.text = getString(R.string.str_pass_confirmation_password_equals)
      newPassConfirmError.visibility = View.VISIBLE
      success = false
    } else {
      newPassConfirmError.visibility = View.GONE
    }

    return success
  }

  override fun onViewCreated(view: View,
      savedInstanceState: Bundle?) {

    // Add menu actions
    menuIds.add(R.id.menu_apply)
    menuListeners.add(ApplyMenuClickListener(this))

    backClickListener = AboutClickListener(this)

    super.onViewCreated(view, savedInstanceState)

    // Back navigation
    view.isFocusableInTouchMode = true
    view.requestFocus()
    view.setOnKeyListener(BackKeyListener { navigateAfterSuccess() })

    // Fields validation
    requireView().findViewById<TextInputEditText>(ResourceIds.old_pass)
        .addValidator(FieldValidator(0, this@ChangePasswordFragment))
    requireView().findViewById<TextInputEditText>(ResourceIds.new_pass)
        .addValidator(FieldValidator(1, this@ChangePasswordFragment))
    requireView().findViewById<TextInputEditText>(ResourceIds.new_pass_confirm)
        .addValidator(FieldValidator(2, this@ChangePasswordFragment))
  }

  override fun onAttach(context: Context) {
    // Fails with ClassCastException unless the host context implements AppointmentRouter.
    listener = context as AppointmentRouter
    super.onAttach(context)
  }

  /**
   * A no-argument Boolean function handed to addValidator, where mode picks which field is
   * checked.
   */
  private class FieldValidator(private val mode: Int,
      private val fragment: ChangePasswordFragment) : () -> Boolean {

    override fun invoke(): Boolean {
      return when (mode) {
        0 -> {
          // Old password field
          var success = true
          val oldPass = fragment.requireView().findViewById<TextInputEditText>(ResourceIds.old_pass)
          val oldPassError = fragment.requireView().findViewById<TextView>(ResourceIds.old_pass_error)
          if (oldPass.text.toString()
                  .isEmpty()
          ) {
            oldPassError.text = fragment.getString(R.string.str_field_error)
            oldPassError.visibility = View.VISIBLE
            success = false
          } else {
            oldPassError.visibility = View.GONE
          }
          success
        }
        1, 2 -> fragment.validateFields()
        else -> throw NullPointerException()
      }
    }
  }
}
