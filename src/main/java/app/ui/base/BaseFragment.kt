package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import app.dialog.ButtonDialog
import app.log.Log as Log2
import app.mvp.base.ActivityView
import app.mvp.base.BasePresenter
import com.tordavik.cages.alarm.R
import g0.a.k.k
import g0.j.a.e
import g0.u.w
import java.util.HashMap

/**
 * Base fragment for all application fragments
 * */

abstract class BaseFragment : e(), BasePresenter {

    var alertDialog: k? = null

    // view cache
    private var mCachedViews: HashMap<*, *>? = null

    override fun a(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * Dismisses any dialog held by the activity before the superclass call, so it cannot outlive
     * the fragment's view.
     */
    override fun I() {
        if (j() is ActivityView) {
            (j() as ActivityView).dismissDialog()
        }
        super.I()
    }

    /**
     * Superclass runs first, then the cached views are cleared.
     */
    override fun H() {
        super.H()

        clearViews()
    }

    open fun hideKeyboard() {
        if (j() != null) {
            w.a(j()!!)
        }
    }

    /**
     * Casts the host to ActivityView without a null or type check, so it needs an attached
     * ActivityView host.
     */
    open fun showMessageRes(msg: Int) {
        (j() as ActivityView).showToast(x().getString(msg))
    }

    /**
     * The given text becomes the dialog title; the body is the generic "something went wrong"
     * string.
     */
    open fun showErrorMessage(msg: String) {
        showError(msg, null, a(R.string.str_error_something_went_wrong))
    }

    /**
     * Use it if you need show some error dialog with exception info
     * @param title - title of error
     * @param e - exception
     * @param msg - error message
     * */
    open fun showError(title: String, e: Throwable?, msg: String?) {
        // The host must implement ActivityView; otherwise the cast throws before anything is
        // logged.
        val activity = j() as ActivityView
        if (e != null) {
            Log2.log(e.message)
            Log2.logException(e)
        }

        // A null or empty message falls back to the generic error text, so the dialog never has an
        // empty body.
        val message = if (msg != null && msg.isNotEmpty()) msg
        else
            a(R.string.str_error_something_went_wrong)

        activity.showDialog(message, title)
    }

    open fun showNetworkError() {
        val msg = a(R.string.str_inet_error1)
        val title = a(R.string.str_inet_error2)
        // Arguments follow showError's order, title first, so str_inet_error1 is the title and
        // str_inet_error2 the body.
        showError(msg, null, title)
    }

    open fun showRemoveWarning() {
        val msg = a(R.string.str_need_remove_warning)
        val title = a(R.string.dialog_notification_warning)
        // Passed in showOkDialog's parameter order: the warning text as title, the warning label
        // as negative button, the OK label as message.
        showOkDialog(msg, title, a(R.string.dialog_ok), NoOpAction)
    }

    open fun clearViews() {
        mCachedViews?.clear()
    }

    abstract fun getLayoutId(): Int

    open fun beforeInflate() {

    }

    override fun detachView() {
        if (j() is ActivityView) {
            (j() as ActivityView).showProgress()
        }
    }

    override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        beforeInflate()
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    // controls over lifecycle
    open fun pushFragment(fragment: e) {
        if (j() != null) {
            (j() as BaseActivity).pushFragment(fragment)
        }
    }

    open fun addFragment(fragment: e) {
        if (j() != null) {
            (j() as BaseActivity).attachFragment(fragment)
        }
    }

    open fun replaceFragment(fragment: e) {
        if (j() != null) {
            (j() as BaseActivity).replaceFragment(fragment)
        }
    }

    open fun showOkDialog(title: String, negativeButton: String, message: String, positiveClicked: (() -> Unit)?) {
        // Only the positive button gets a listener here, and its text is null.
        val dialog = ButtonDialog(q()!!, title, negativeButton, message, buttonPositiveText = null, textColor = R.color.color_black)
        dialog.setClickListener(dialog.positiveButton, DismissAction(positiveClicked))
        dialog.buildDialog().show()
    }

    /**
     * Both callbacks may be null; the wrappers then just do nothing on click.
     */
    open fun showConfirmDialog(
        title: String, negativeButton: String, message: String, buttonPositive: String,
        action: (() -> Unit)?, cancelAction: (() -> Unit)?, @ColorRes color: Int
    ) {
        val dialog = ButtonDialog(q()!!, title, negativeButton, message, buttonPositiveText = buttonPositive, textColor = color)
        dialog.setClickListener(dialog.positiveButton, PositiveAction(action))
        dialog.setClickListener(dialog.negativeButton, NegativeAction(cancelAction))
        dialog.buildDialog().show()
    }

    open fun showKeyboard(textField: EditText) {
        val context = textField.context
        val service = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
        // A null service is skipped, so no keyboard is shown instead of failing.
        val imm = service as InputMethodManager?
        if (imm != null) {
            imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }

    class DismissAction(private val action: (() -> Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    class PositiveAction(private val action: (() -> Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }

    class NegativeAction(private val action: (() -> Unit)?) : () -> Unit {
        override fun invoke() {
            action?.invoke()
        }
    }
}
