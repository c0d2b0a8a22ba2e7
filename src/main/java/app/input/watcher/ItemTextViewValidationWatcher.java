/*
 * Re-validates a BaseItemTextView's text on every change and shows or clears the view's own error.
 * The view is held through a WeakReference, so the watcher does not keep it alive, and once the
 * view is collected, changes are ignored. The validator returns a string resource id for an error,
 * or null when the text is valid.
 */
package app.input.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.validation.Validator;

import com.tordavik.cages.presentation.views.item.BaseItemTextView;

import java.lang.ref.WeakReference;

public final class ItemTextViewValidationWatcher implements TextWatcher {
    public final Validator validator;
    public WeakReference<BaseItemTextView> viewRef;

    public ItemTextViewValidationWatcher(BaseItemTextView view, Validator validator) {
        this.validator = validator;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        BaseItemTextView view = viewRef != null ? (BaseItemTextView) viewRef.get() : null;
        if (view != null) {
            // The validator gets the full current text, not just the changed range.
            Integer error = validator.validate(String.valueOf(text));
            if (error != null) {
                view.setErrorText(error);
            } else {
                view.hideError();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable text) {}
}
