/*
 * A compound view built on FrameLayout that inflates a row with a label, a main text field
 * (text_data), a second text field (text_type), an image button, a spinner and an error line, then
 * configures them from XML attributes. Both constructors inflate, store the attribute set and call
 * applyAttributes, which also sets the four flags that setViewEnabled consults later. The row's
 * value is held as a number-like part in text_data and a type part in text_type: getText joins
 * them with one space and setText splits on it. initSpinner fills the spinner from a string-array
 * resource, preselects the entry matching text_type, and writes each later selection back into
 * text_type.
 */
package com.tordavik.cages.presentation.views.item

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.tordavik.cages.alarm.R
import kotlinx.android.synthetic.main.base_item_text_selector.view.*
import timber.log.Timber

class BaseItemTextSelectorView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
            // Inflation must come before applyAttributes, because applyAttributes reaches the
            // child views through the synthetic accessors, which only resolve once the layout is
            // attached to this view.
            LayoutInflater.from(context).inflate(R.layout.base_item_text_selector, this, true)
            this.attributes = attrs
            applyAttributes()
        }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
            LayoutInflater.from(context).inflate(R.layout.base_item_text_selector, this, true)
            this.attributes = attrs
            applyAttributes()
        }

    /**
     * This is the only input applyAttributes reads; when it is null, nothing is configured and all
     * four flags stay false.
     */
    var attributes: AttributeSet? = null
    /**
     * When true, setViewEnabled keeps text_data enabled but unfocusable, whatever the requested
     * state.
     */
    var textDataReadOnly: Boolean = false
    /**
     * Set from the same attribute that enables text_data in applyAttributes; setViewEnabled
     * toggles text_data only while this is true.
     */
    var textDataEnabled: Boolean = false // set this to be able to type into the text field
    var imageIconEnabled: Boolean = false
    var spinnerEnabled: Boolean = false

    /**
     * Adapts a Kotlin lambda to View.OnClickListener; the clicked view is ignored.
     */
    class ClickInvoker(val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) = action()
    }

    fun showError(errorMessage: String) {
        tv_error.text = errorMessage
        tv_error.visibility = View.VISIBLE
    }

    fun hideError() {
        tv_error.visibility = View.GONE
    }

    /**
     * typesRes must be a string-array resource, because it feeds both the adapter and the index
     * lookup in the listener below.
     */
    fun initSpinner(typesRes: Int) {
        var spinnerAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(context,
            typesRes, R.layout.spinner_item)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown)

        val typesSpinner = spinner_icon
        typesSpinner.adapter = spinnerAdapter

        // Set the current selection on the spinner
        val typesStr: String = text_type.text.toString()
        var foundMatch = false
        var position = 0
        // An empty type selects entry 0. Otherwise a linear search compares text_type with each
        // item: with items [kg, lb] and text "lb", position becomes 1. With no match, the fallback
        // below selects 0.
        when (typesStr) {
            "" -> {
                typesSpinner.setSelection(0)
                foundMatch = true
            }

            else -> {
                // The inclusive range needs count minus one; an empty adapter gives 0..-1, so the
                // loop body never runs.
                val count = spinnerAdapter.count - 1
                for (i in 0 .. count) {
                    if (text_type.text.toString() == spinnerAdapter.getItem(i)) {
                        position = i
                        typesSpinner.setSelection(position)
                        foundMatch = true
                        break
                    }
                }
            }
        }
        if (!foundMatch) {
            typesSpinner.setSelection(0)
        }

        spinner_icon.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,
                                        id: Long) {
                // The type is read from the resource array by position instead of from the
                // adapter; both come from the same typesRes, so the indexes line up.
                val types = resources.getStringArray(typesRes)
                val type = types[position]
                setType(type)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun getEditText(): EditText {
        return text_data
    }

    /** getEditText() for callers that read it as a property. */
    val editText: EditText
        /**
         * JvmName avoids a JVM signature clash with getEditText().
         */
        @JvmName("editTextValue") get() = getEditText()

    fun getErrorTextView(): TextView {
        return tv_error
    }

    fun getSecondEditText(): EditText {
        return text_type
    }

    fun getSpinner(): Spinner {
        return spinner_icon
    }

    fun getText(): String {
        // Example: "72" and "kg" give "72 kg"; an empty type still leaves the trailing space, as
        // in "72 ".
        return getTextData() + " " + getTypeData() }

    /** getText()/setText() for callers that read or assign it as a property. */
    var text: String
        /**
         * JvmName keeps these accessors from clashing with the explicit getText/setText functions.
         */
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    fun getTextData(): String {
        return text_data.text.toString() }

    fun getTypeData(): String {
        return text_type.text.toString() }

    /** getTextData()/getTypeData() for callers that read them as properties. */
    val textData: String
        @JvmName("textDataValue") get() = getTextData()

    val typeData: String
        @JvmName("typeDataValue") get() = getTypeData()

    fun setButtonIcon(resId: Int) { image_icon.setImageResource(resId) } // set appearance

    fun setButtonOnclickListener(onClickListener: android.view.View.OnClickListener) {
        // The caller's listener receives this compound view, not image_icon.
        image_icon.setOnClickListener { onClickListener.onClick(this) }
    }

    fun setButtonVisibility(visibility: Boolean) {
        image_icon.visibility = if( visibility ) View.VISIBLE else View.GONE } // set appearance

    /**
     * Accepts a string resource id (Int) or a String. Any other non-null value clears and hides
     * the error, and null leaves it untouched. An empty string also hides the error line.
     */
    fun setErrorText(rIdorString: Any?) {
        var errorMsgStr: String = ""
        when(rIdorString) {
            is Int -> errorMsgStr = context.getString(rIdorString)
            is String -> errorMsgStr = rIdorString
            else -> errorMsgStr = ""
        }
        if( rIdorString != null ) {
            val tvError = tv_error
            if (errorMsgStr.isNotEmpty()) {
                tvError.visibility = View.VISIBLE
            } else tvError.visibility = View.GONE

            tvError.text = errorMsgStr
        }
    }

    fun setLabel(labelText: String?) {
        if( labelText != null ) {
            text_label.text = labelText
        }
    }

    fun setOnClick(onClick: () -> Unit) {
        // The button layer stays hidden until a click action is supplied.
        rel_main_btn.visibility = View.VISIBLE
        rel_main_btn.setOnClickListener(ClickInvoker(onClick))
    }
    fun setRowOnClickListener(onClickListener: View.OnClickListener) {
        val thisView = this
        rel_base_item_owner
            .setOnClickListener { onClickListener.onClick(thisView) }
    }

    fun setSpinnerSelection(position: Int) {
        spinner_icon.setSelection(position)
    }

    /**
     * The text is split on single spaces. "72 kg" fills data "72" and type "kg". "72" fills only
     * data and leaves the type unchanged. "72 kg x", or a double space as in "72  kg", has three
     * parts and clears both. Null is ignored.
     */
    fun setText(text: String?) {
        if (text != null) {
            val textSplit = text.split(" ")
            Timber.i("--- weight/temp textSplit: ${textSplit}")
            when (textSplit.size) {
                1 -> {
                    text_data.setText(textSplit[0])
                }
                2 -> {
                    Timber.i("--- weight/temp textSplit[0]: ${textSplit[0]}")
                    text_data.setText(textSplit[0])
                    setType(textSplit[1])
                }
                else -> {
                    text_data.setText("")
                    setType("")

                }
            }
        }
    }

    fun setTextViewOnclickListener(onClickListener: View.OnClickListener) {
        val thisView = this
        text_type
            .setOnClickListener { onClickListener.onClick(thisView) }
    }

    /**
     * Null is ignored, so the current type stays.
     */
    fun setType(text: String?) {
        if (text != null)
        text_type.setText(text)
    }


    // set read/write capability
    fun setViewEnabled(isEnabled: Boolean) {
        // The image and spinner enabled states always follow isEnabled; text_data follows only
        // when textDataEnabled is set.
        image_icon.isEnabled = isEnabled
        spinner_icon.isEnabled = isEnabled
        if( textDataEnabled ) { text_data.isEnabled = isEnabled }
        // This runs after the toggle above, so read-only wins: text_data is forced enabled but can
        // take no focus, even when isEnabled is true.
        if( textDataReadOnly ) {
            val texData = text_data
            with(texData) {
                this.isEnabled = true
                this.isFocusable = false
                this.isFocusableInTouchMode = false
            }
        }
        // With the flag set, visibility follows the enabled state, so a disabled icon is also
        // removed from layout (GONE).
        if( imageIconEnabled ) {
            val imgIcon = image_icon
            imgIcon.visibility = if( isEnabled ) View.VISIBLE else View.GONE
        }
        if( spinnerEnabled ) {
            val spinner = spinner_icon
            spinner.visibility = if( isEnabled ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reads each entry by its index in base_item_view_attributes. Label and hint fall back to
     * R.string.empty_text when unset, and booleans default to false.
     */
    fun applyAttributes() {
        attributes?.let {
            // check our attributes
            val att = context.obtainStyledAttributes(it, R.styleable.base_item_view_attributes, 0, 0)

            try {
                val labelText = resources.getText(att.getResourceId(5, R.string.empty_text))
                val hintText  = resources.getText(att.getResourceId(4, R.string.empty_text))
                val errorText = resources.getText(att.getResourceId(13, R.string.empty_text))
                val textActionStr = att.getString(12)

                // for image icon
                val imageIconVisibility: Boolean = att.getBoolean(3, false)
                // for spinner
                val spinnerVisibility: Boolean = att.getBoolean(9, false)
                val imageIconEnabled: Boolean = att.getBoolean(1, false)
                val imageIconSpinnerEnabled: Boolean = att.getBoolean(7, false)
                // Applied only when positive, so the default 0 leaves text_data's line limit
                // alone.
                val editMaxLength = att.getInt(6, 0)
                val imageIconRes = att.getDrawable(2)
                val imageIconResBack = att.getDrawable(8)

                val displayIconEnabled = att.getBoolean(11, false)
                // This one attribute both sets the flag and, further down, enables text_data
                // itself.
                this.textDataEnabled = displayIconEnabled
                this.textDataReadOnly = att.getBoolean(10, false)
                this.imageIconEnabled = imageIconEnabled
                this.spinnerEnabled = imageIconSpinnerEnabled

                image_icon.apply {
                    visibility = if( imageIconVisibility ) View.VISIBLE else View.GONE
                    isEnabled  = imageIconEnabled
                }

                if( imageIconRes != null ) {
                    image_icon.setImageDrawable(imageIconRes)
                }

                spinner_icon.apply {
                    visibility = if( spinnerVisibility ) View.VISIBLE else View.GONE
                    isEnabled = imageIconSpinnerEnabled
                }

                if( imageIconResBack != null ) {
                    image_icon.background = imageIconResBack
                }

                if( editMaxLength > 0 ) {
                    with(text_data) {
                        maxLines = editMaxLength
                    }
                }
                text_label.text = labelText
                with(text_data) {
                    isEnabled = displayIconEnabled
                    hint = hintText
                }
                with(text_type) {
                    // text_type is never editable by typing; it changes only through setType,
                    // setText or a spinner selection.
                    isEnabled = false
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if a resource lookup
                // above throws.
                att.recycle()
            }
        }
    }
}
