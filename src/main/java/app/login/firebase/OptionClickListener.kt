/*
 * Handles clicks on the owner sign-up screen, using the fixed index chosen when the listener is
 * created: 0 shows a dialog about having no code, 1 starts sign-up, and 2 opens the country
 * picker. Each branch reaches the fragment or presenter by casting the owner's presenter to
 * SignUpPresenter, so the listener only works with that presenter type.
 */
package app.login.firebase

import android.view.View
import app.dialog.ButtonDialog
import app.dialog.CountryPicker
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import unnamed.OwnerCodeVisibility

class OptionClickListener(
        private val index: Int,
        private val owner: SignUpOwnerFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0, 1 or 2 throws NullPointerException on the first click.
        when (index) {
            0 -> {
                val fragment = (owner.presenter as SignUpPresenter).view as SignUpOwnerFragment?
                if (fragment != null) {
                    fragment.getText(R.string.dialog_no_code_header).toString()
                    val message = fragment.getText(R.string.dialog_owner_no_code).toString()
                    val positive = fragment.getText(R.string.dialog_no_code).toString()
                    val negative = fragment.getText(R.string.dialog_cancel).toString()
                    // The dialog is built only once and cached on the fragment, so later clicks
                    // show the same instance again.
                    if (fragment.dialog == null) {
                        val buttonDialog = ButtonDialog(
                                fragment.context!!,
                                null,
                                message,
                                positive,
                                negative,
                                null,
                                R.color.color_blue
                        )
                        // Both buttons get an OwnerCodeVisibility bound to the fragment, told
                        // apart by index: 0 for positive and 1 for negative.
                        buttonDialog.setClickListener(buttonDialog.positiveButton, OwnerCodeVisibility(0, fragment))
                        buttonDialog.setClickListener(buttonDialog.negativeButton, OwnerCodeVisibility(1, fragment))
                        fragment.dialog = buttonDialog.buildDialog()
                    }
                    fragment.dialog?.show()
                }
            }
            1 -> {
                (owner.presenter as SignUpPresenter).signUp()
            }
            2 -> {
                val presenter = owner.presenter as SignUpPresenter
                val activity = (presenter.view as BaseFragment?)?.activity
                // With no view or a detached fragment there is no activity, so the click does
                // nothing.
                if (activity != null) {
                    // CountrySelectedAction receives the chosen country, and EmptyAction fills the
                    // second callback with a no-op.
                    CountryPicker.show(activity, CountrySelectedAction(presenter), EmptyAction)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
