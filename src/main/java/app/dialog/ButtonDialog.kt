/*
 * Alert dialog built from a custom layout with a header, a message and up to three buttons. The
 * constructor fills in each text that is non-null and makes that view visible. Views whose text is
 * null keep the layout's own visibility. The positive and neutral buttons take the given color
 * resource; the cancel button does not. Callers attach actions through the chainable setters, and
 * each click also dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.tordavik.cages.alarm.R

class ButtonDialog
constructor(val context: Context,
            header: String?,
            message: String?,
            positiveText: String?,
            cancelText: String?,
            neutralText: String?,
            @ColorRes buttonColor: Int) : BaseDialog(){

    // The layout is inflated with a null parent, so it stays unattached until the builder's
    // setView places it in the dialog.
    val dialogView: View by lazy { LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_button, null) }

    // Property initializers run in declaration order, so the dialogView delegate above already
    // exists when this line inflates it.
    private val builder: AlertDialog.Builder =  AlertDialog.Builder(context).apply {
        setView(dialogView)
    }
    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }
    private val headerText: TextView by lazy { dialogView.findViewById<TextView>(R.id.tv_dialog_header_text) }
    private val messageText: TextView by lazy { dialogView.findViewById<TextView>(R.id.tv_dialog_message) }
    val buttonPositive: Button by lazy{dialogView.findViewById<Button>(R.id.btn_positive)}
    val buttonNeutral: Button by lazy{dialogView.findViewById<Button>(R.id.btn_neutral)}
    val buttonCancel: Button by lazy{dialogView.findViewById<Button>(R.id.btn_cancellation)}
    val positiveButton: Button get() = buttonPositive
    val negativeButton: Button get() = buttonCancel

    // This block relies on every lazy view delegate being declared above it; moving it higher
    // would read delegates that are not yet set.
    init {
        header?.let{
            headerText.apply {
                text= header
                visibility = View.VISIBLE
            }
        }
        message?.let{
            messageText.apply {
                text = message
                visibility = View.VISIBLE
            }
        }
        positiveText?.let{
            buttonPositive.apply {
                text = positiveText
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, buttonColor))
                }
            }
            cancelText?.let{
                buttonCancel.apply {
                text = cancelText
                visibility = View.VISIBLE
            }
        }
        neutralText?.let{
            buttonNeutral.apply {
                text  =  neutralText
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, buttonColor))
            }
        }
    }


    // Replaces any earlier listener on the view. A null action still dismisses the dialog, and the
    // action always runs before the dismiss.
    fun setClickListener(view: View, action: (() -> Unit)?){
        view.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                action?.let {action.invoke()}
                dialog?.dismiss()
            }

        })
    }

    // Both setters return this, so calls can be chained; the neutral button has no setter here and
    // is wired through setClickListener directly.
    fun setCancelAction(action: () -> Unit): ButtonDialog { setClickListener(buttonCancel, action); return this }
    fun setPositiveAction(action: () -> Unit): ButtonDialog { setClickListener(buttonPositive, action); return this }
}
