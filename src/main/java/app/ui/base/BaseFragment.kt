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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import g0.u.w
import java.util.HashMap

/**
 * Base fragment for all application fragments
 * */

abstract class BaseFragment : Fragment(), BasePresenter {

    var dialog: AlertDialog? = null

    // view cache
    private var mCachedViews: HashMap<*, *>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    /**
     * Dismisses any dialog held by the activity before the superclass call, so it cannot outlive
     * the fragment's view.
     */
    override fun onStop() {
        if (activity is ActivityView) {
            (activity as ActivityView).dismissDialog()
        }
        super.onStop()
    }

    /**
     * Superclass runs first, then the cached views are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    open fun hideKeyboard() {
        if (activity != null) {
            w.a(activity!!)
        }
    }

    /**
     * Casts the host to ActivityView without a null or type check, so it needs an attached
     * ActivityView host.
     */
    open fun showMessageRes(msg: Int) {
        (activity as ActivityView).showToast(requireContext().getString(msg))
    }

    open fun showLoading(msg: Int) = showMessageRes(msg)

    /**
     * Ends what showLoading/showMessageRes started: the host's progress dialog is dismissed (the
     * same as detachView).
     */
    open fun hideLoading() = detachView()

    /**
     * The given text becomes the dialog title; the body is the generic "something went wrong"
     * string.
     */
    open fun showErrorMessage(msg: String) {
        showError(msg, null, getString(R.string.str_error_something_went_wrong))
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
        val activity = activity as ActivityView
        if (e != null) {
            Log2.log(e.message)
            Log2.logException(e)
        }

        // A null or empty message falls back to the generic error text, so the dialog never has an
        // empty body.
        val message = if (msg != null && msg.isNotEmpty()) msg
        else
            getString(R.string.str_error_something_went_wrong)

        activity.showDialog(message, title)
    }

    open fun showNetworkError() {
        val msg = getString(R.string.str_inet_error1)
        val title = getString(R.string.str_inet_error2)
        // Arguments follow showError's order, title first, so str_inet_error1 is the title and
        // str_inet_error2 the body.
        showError(msg, null, title)
    }

    open fun showRemoveWarning() {
        val msg = getString(R.string.str_need_remove_warning)
        val title = getString(R.string.dialog_notification_warning)
        // Passed in showOkDialog's parameter order: the warning text as title, the warning label
        // as message, the OK label as button.
        showOkDialog(msg, title, getString(R.string.dialog_ok), NoOpAction)
    }

    open fun clearViews() {
        mCachedViews?.clear()
    }

    /**
     * The view with this id in the fragment's layout, or null before the view exists or when the
     * layout lacks it.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun getCachedView(id: Int): View? = findCachedViewById(id)

    abstract fun getLayoutId(): Int

    open fun beforeInflate() {

    }

    override fun detachView() {
        if (activity is ActivityView) {
            (activity as ActivityView).hideProgress()
        }
    }

    /**
     * A screen's own component lookup and presenter attach, under the names the screens give it;
     * onCreateView runs them before the layout is inflated, so onViewCreated finds the presenter.
     */
    open fun inject() {
    }

    open fun injectDependencies() {
    }

    open fun attachPresenter() {
    }

    open fun bindPresenter() {
    }

    /** Nothing of a screen's own needs releasing beyond what onStop and onDestroyView do. */
    override fun destroy() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inject()
        injectDependencies()
        attachPresenter()
        bindPresenter()
        beforeInflate()
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    // controls over lifecycle
    open fun pushFragment(fragment: Fragment) {
        if (activity != null) {
            (activity as BaseActivity).pushFragment(fragment)
        }
    }

    open fun addFragment(fragment: Fragment) {
        if (activity != null) {
            (activity as BaseActivity).attachFragment(fragment)
        }
    }

    open fun replaceFragment(fragment: Fragment) {
        if (activity != null) {
            (activity as BaseActivity).replaceFragment(fragment)
        }
    }

    open fun showOkDialog(title: String?, message: String, buttonText: String, positiveClicked: (() -> Unit)?) {
        // Only the positive button (buttonText) gets a listener here; no cancel or neutral text is given.
        val dialog = ButtonDialog(context!!, title, message, buttonText, null, null, R.color.color_black)
        dialog.setClickListener(dialog.positiveButton, DismissAction(positiveClicked))
        dialog.buildDialog().show()
    }

    /**
     * Both callbacks may be null; the wrappers then just do nothing on click.
     */
    open fun showConfirmDialog(
        title: String?, negativeButton: String, message: String, buttonPositive: String,
        action: (() -> Unit)?, cancelAction: (() -> Unit)?, @ColorRes color: Int
    ) {
        val dialog = ButtonDialog(context!!, title, negativeButton, message, buttonPositive, null, color)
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
