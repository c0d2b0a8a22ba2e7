/*
 * Compound form row that inflates a label, an autocomplete text field, an icon image, a spinner
 * and an error line into itself, then configures them from XML attributes. Both constructors
 * inflate first and store the attribute set before applyAttributes runs, because that method looks
 * up the inflated children by id. The flags textEditable, textReadOnly, imageIconEnabled and
 * spinnerEnabled are captured in applyAttributes, and two of them are also changed by setters;
 * setViewEnabled reads them again, so those setters only take effect on the next setViewEnabled
 * call. Accessors and setters reach each child through findViewById on every call.
 */
package com.tordavik.cages.presentation.views.item

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import app.resources.ResourceIds
import app.resources.shared.Styleables
import com.tordavik.cages.alarm.R

class BaseItemTextView : FrameLayout {

    /**
     * Kept only so applyAttributes can read it after the constructor stores it; null when built
     * from code, in which case no attributes are applied.
     */
    private var attributes: AttributeSet? = null

    /**
     * Whether setViewEnabled may change the text field's enabled state; false leaves the field as
     * it is.
     */
    private var textEditable = false

    /**
     * When true, setViewEnabled keeps the text field enabled but unfocusable, overriding the
     * textEditable step.
     */
    private var textReadOnly = false

    /**
     * When true, setViewEnabled shows or hides the icon together with the enabled state.
     */
    private var imageIconEnabled = false

    /**
     * When true, setViewEnabled shows or hides the spinner together with the enabled state.
     */
    private var spinnerEnabled = false

    /**
     * Set from XML and drives the spinner's initial enabled state in applyAttributes.
     */
    private var spinnerClickable = false

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributeSet, defStyleAttr) {
        // Inflation must come before applyAttributes, which finds the children by id; attaching to
        // this makes the layout's content part of this frame.
        LayoutInflater.from(context).inflate(R.layout.base_item_text, this, true)
        this.attributes = attributeSet
        this.applyAttributes()
    }

    /**
     * The four-argument FrameLayout constructor exists only from Lollipop, hence the annotation;
     * the body mirrors the other constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.base_item_text, this, true)
        this.attributes = attributeSet
        this.applyAttributes()
    }

    private fun applyAttributes() {
        if (this.attributes != null) {
            // Resolved with no default style attribute or style resource.
            val arr: TypedArray = this.context.obtainStyledAttributes(
                this.attributes, Styleables.base_item_view_attributes, 0, 0
            )

            // The finally block recycles the TypedArray even if a resource lookup throws.
            try {
                // A missing label or hint falls back to the empty_text string resource, so getText
                // always receives a valid id.
                val text: CharSequence = this.resources.getText(
                    arr.getResourceId(
                        5,
                        R.string.empty_text
                    )
                )

                val hint: CharSequence = this.resources.getText(
                    arr.getResourceId(
                        4,
                        R.string.empty_text
                    )
                )

                val resourceId: Int =
                    arr.getResourceId(
                        13,
                        R.string.empty_text
                    )

                // Resolved separately because it is weighed against the plain string attribute
                // when the field's text is chosen below.
                val value: CharSequence = this.resources.getText(resourceId)

                val attributeValue: String? =
                    arr.getString(12)

                val imageEnabled =
                    arr.getBoolean(1, false)

                val spinnerEnabled =
                    arr.getBoolean(9, false)

                val imageSpinnerEnabled =
                    arr.getBoolean(
                        3,
                        false
                    )

                val textAutocomplete =
                    arr.getBoolean(0, false)

                this.spinnerClickable =
                    arr.getBoolean(7, false)

                val maxLines: Int =
                    arr.getInt(6, 0)

                val imageResource: Drawable? =
                    arr.getDrawable(2)

                val backgroundImage: Drawable? =
                    arr.getDrawable(8)

                this.textEditable =
                    arr.getBoolean(11, false)

                this.textReadOnly =
                    arr.getBoolean(10, false)

                this.imageIconEnabled = imageEnabled

                this.spinnerEnabled = this.spinnerClickable

                // Icon visibility follows the image-spinner flag while its enabled state follows
                // the image flag, so the two attributes act independently.
                this.findViewById<ImageView>(ResourceIds.image_icon)
                    .visibility = if (imageSpinnerEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                this.findViewById<ImageView>(ResourceIds.image_icon).isEnabled = imageEnabled

                imageResource?.let {
                    this.findViewById<ImageView>(ResourceIds.image_icon)
                        .setImageDrawable(it)
                }
                this.findViewById<Spinner>(ResourceIds.spinner_icon)
                    .visibility = if (spinnerEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                this.findViewById<Spinner>(ResourceIds.spinner_icon).isEnabled = this.spinnerClickable

                // The background drawable is applied to the icon image, not to this frame.
                backgroundImage?.let {
                    this.findViewById<ImageView>(ResourceIds.image_icon)
                        .background = it
                }

                // Zero or a missing value leaves the field's own max-lines setting unchanged.
                if (maxLines > 0) {
                    this.findViewById<AutoCompleteTextView>(ResourceIds.text_main)
                        .setMaxLines(maxLines)
                }

                // Text precedence: a non-empty resource value wins, then a non-empty string
                // attribute, else empty; e.g. value "" and attributeValue "abc" shows "abc".
                this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).setText(
                    when {
                        value.isNotEmpty() -> value
                        !attributeValue.isNullOrEmpty() -> attributeValue
                        else -> ""
                    }
                )

                this.findViewById<TextView>(ResourceIds.text_label).text = text
                // The field starts enabled only if the editable attribute is true.
                this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).isEnabled =
                    this.textEditable
                this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).hint = hint
                // A threshold of 1000 characters effectively turns suggestions off
                this.findViewById<AutoCompleteTextView>(ResourceIds.text_main)
                    .threshold = if (textAutocomplete) {
                    // One typed character is enough to show suggestions from the adapter given to
                    // setAutocompleteAdapter.
                    1
                } else {
                    1000
                }
            } finally {
                arr.recycle()
            }
        }
    }

    /**
     * Exposes the AutoCompleteTextView typed as a plain EditText.
     */
    fun getEditText(): EditText {
        return this.findViewById<AutoCompleteTextView>(ResourceIds.text_main)
    }

    /** getEditText() for callers that read it as a property. */
    val editText: EditText
        /**
         * The JvmName keeps this getter from clashing on the JVM with getEditText().
         */
        @JvmName("editTextValue") get() = getEditText()

    fun getErrorTextView(): TextView {
        return this.findViewById(ResourceIds.tv_error)
    }

    fun getSpinner(): Spinner {
        return this.findViewById(ResourceIds.spinner_icon)
    }

    fun getText(): String {
        return findViewById<AutoCompleteTextView>(ResourceIds.text_main).text.toString()
    }

    /** getText()/setText() for callers that read or assign it as a property. */
    var text: String
        /**
         * The renamed JVM accessors avoid clashing with getText() and setText(String?); assignment
         * goes straight to the field through setText.
         */
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    fun setAutocompleteAdapter(inAdapter: ArrayAdapter<String>) {
        this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).setAdapter(inAdapter)
    }

    /**
     * Uses the same thresholds as applyAttributes: 1 turns suggestions on, 1000 effectively off.
     */
    fun setAutocompleteEnable(inEnabled: Boolean) {
        this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).threshold =
            if (inEnabled) {
                1
            } else {
                1000
            }
    }

    fun setButtonIcon(inResourceId: Int) {
        this.findViewById<ImageView>(ResourceIds.image_icon).setImageResource(inResourceId)
    }

    /** setButtonIcon() for callers that assign it as a property; reads back the last icon set. */
    var buttonIcon: Int = 0
        /**
         * The getter returns the backing field, so an icon set by calling setButtonIcon directly
         * is not reflected here.
         */
        @JvmName("buttonIconValue") get
        @JvmName("buttonIconValue") set(value) {
            field = value
            setButtonIcon(value)
        }

    /** setViewEnabled() for callers that assign it as a property; reads back the last state set. */
    var isViewEnabled: Boolean = true
        /**
         * Starts true regardless of the children's actual state; only assignments here update it.
         */
        @JvmName("viewEnabledValue") get
        @JvmName("viewEnabledValue") set(value) {
            field = value
            setViewEnabled(value)
        }

    fun setButtonOnclickListener(l: OnClickListener) {
        // Wraps the listener so it receives this whole view rather than the inner icon.
        this.findViewById<ImageView>(ResourceIds.image_icon).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                l.onClick(this@BaseItemTextView)
            }
        })
    }

    fun setButtonVisibility(inVisible: Boolean) {
        this.findViewById<ImageView>(ResourceIds.image_icon).visibility =
            if (inVisible) {
                VISIBLE
            } else {
                GONE
            }
    }

    /**
     * Accepts a string resource id or a literal; any other non-null type becomes empty text, which
     * hides the error line.
     */
    fun setErrorText(inErrorText: Any?) {
        val text: String = when (inErrorText) {
            is Int -> this.context.getString(inErrorText)
            is String -> inErrorText
            else -> ""
        }
        // Null returns without touching the error view, e.g. setErrorText(null) leaves a shown
        // error visible.
        if (inErrorText != null) {
            if (text.isNotEmpty()) {
                findViewById<TextView>(ResourceIds.tv_error).visibility = VISIBLE
            } else {
                findViewById<TextView>(ResourceIds.tv_error).visibility = GONE
            }
            findViewById<TextView>(ResourceIds.tv_error).text = text
        }
    }

    /**
     * Null keeps the current hint; an empty string clears it.
     */
    fun setHint(inValue: String?) {
        if (inValue != null) {
            this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).hint = inValue
        }
    }

    fun setLabel(inValue: String?) {
        if (inValue != null) {
            this.findViewById<TextView>(ResourceIds.text_label).text = inValue
        }
    }

    /**
     * Makes the main button container visible before attaching the lambda, so calling this is what
     * reveals the button.
     */
    fun setOnClick(onClick: () -> Unit) {
        this.findViewById<RelativeLayout>(ResourceIds.rel_main_btn).visibility = VISIBLE
        this.findViewById<RelativeLayout>(ResourceIds.rel_main_btn)
            .setOnClickListener(OnClickFunctionAdapter(onClick))
    }

    /**
     * The listener sits on the row container and is handed this view, not the container.
     */
    fun setRowOnClickListener(l: OnClickListener) {
        this.findViewById<RelativeLayout>(ResourceIds.rel_base_item_owner)
            .setOnClickListener(object: OnClickListener{

                override fun onClick(view: View?) {
                    l.onClick(this@BaseItemTextView)
                }
            })
    }

    /**
     * Only updates the stored flag; no child view is changed by this call.
     */
    fun setSpinnerClicable(inClickable: Boolean) {
        this.spinnerClickable = inClickable
    }

    /**
     * Takes effect on the next setViewEnabled call, which then shows or hides the spinner.
     */
    fun setSpinnerEnable(inEnabled: Boolean) {
        this.spinnerEnabled = inEnabled
    }

    /**
     * Null is ignored rather than clearing the field; pass an empty string to clear.
     */
    fun setText(inValue: String?) {
        if (inValue != null) {
            this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).setText(
                inValue
            )
        }
    }

    /**
     * Takes effect on the next setViewEnabled call.
     */
    fun setTextEditable(inEditable: Boolean) {
        this.textEditable = inEditable
    }

    fun setTextViewOnclickListener(l: OnClickListener){
        this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).setOnClickListener(object : OnClickListener{
            override fun onClick(view: View?) {
                l.onClick(this@BaseItemTextView)
            }
        })
    }

    /**
     * Icon and spinner are always enabled or disabled; the text and visibility changes depend on
     * the flags. The read-only step runs after the editable step, so with both flags set,
     * setViewEnabled(false) still leaves the field enabled but unfocusable.
     */
    fun setViewEnabled(enable: Boolean) {
        this.findViewById<ImageView>(ResourceIds.image_icon).isEnabled = enable
        this.findViewById<Spinner>(ResourceIds.spinner_icon).isEnabled = enable

        if (textEditable) {
            this.findViewById<AutoCompleteTextView>(ResourceIds.text_main).isEnabled = enable
        }

        if (textReadOnly) {
            findViewById<AutoCompleteTextView>(ResourceIds.text_main).isEnabled = true
            findViewById<AutoCompleteTextView>(ResourceIds.text_main).isFocusable = false
            findViewById<AutoCompleteTextView>(ResourceIds.text_main).isFocusableInTouchMode = false
        }

        if (imageIconEnabled) {
            this.findViewById<ImageView>(ResourceIds.image_icon).visibility =
                if (enable) VISIBLE else GONE
        }

        if (spinnerEnabled) {
            this.findViewById<Spinner>(ResourceIds.spinner_icon).visibility =
                if (enable) VISIBLE else GONE
        }

    }

    /**
     * Only visibility changes; the error text is kept.
     */
    fun hideError() {
        this.findViewById<TextView>(ResourceIds.tv_error)
            .visibility = GONE
    }

    /**
     * The default message is resolved from the current resources at each call.
     */
    fun showError(inValue: String = this.resources.getString(R.string.str_field_error)) {
        this.findViewById<TextView>(ResourceIds.tv_error)
            .text = inValue
        this.findViewById<TextView>(ResourceIds.tv_error)
            .visibility = VISIBLE
    }
}
