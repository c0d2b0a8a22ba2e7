/*
 * Watches the text of a BaseItemTextSelectorView, showing the validator's error or, for valid new
 * text, rewriting it as a plain number and calling onChange. The view is held weakly, so changes
 * that arrive after it is gone do nothing.
 */
package app.input.watcher

import android.text.Editable
import android.text.TextWatcher
import app.validation.Validator
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import app.log.Log as Logger
import java.lang.ref.WeakReference

class NumberInputWatcher(view: BaseItemTextSelectorView, val validator: Validator, val onChange: () -> Unit) :
    TextWatcher {

    var lastText = ""
    var view: WeakReference<BaseItemTextSelectorView>? = null

    init {
        this.view = WeakReference(view)
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        view?.get()?.apply {
            Logger.debug("--- TextActionListener init : $s")

            // A null result means the text is valid, and only then is it parsed and rewritten.
            val error = validator.validate(s.toString())
            when{

                    error != null -> {
                        setErrorText(error)
                    }else -> {

                        hideError()

                        Logger.info("--- TextActionListener oldText : $lastText  |||  text: $s")

                        // lastText stops the same text from being reformatted and reported twice
                        // in a row.
                        if (lastText != s.toString()) {

                            lastText = s.toString()

                            // toLong relies on the validator accepting only text that parses as a
                            // Long. Otherwise it throws NumberFormatException. For example, "007"
                            // becomes 7.
                            val number = s.toString().toLong()

                            Logger.info("--- TextActionListener number : $number")

                            // The caret is read before setText so it can be put back afterwards.
                            val position = editText.selectionEnd

                            setText("$number")

                            // keep the cursor inside the reformatted text
                            val index = if (position > lastText.length) lastText.length else position

                            // The index is capped at lastText.length. For example, position 5 with
                            // lastText "123" gives 3.
                            editText.setSelection(index)

                            onChange()
                        }
                    }
                }
            }
        }
    }
