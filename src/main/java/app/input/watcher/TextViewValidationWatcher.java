/*
 * Uses a separate TextView as the error label for a watched field. On each text change the
 * validator runs. A non-null resource id shows the label with that message, and null hides it. The
 * label is weakly referenced, so after it is collected, changes do nothing.
 */
package app.input.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.validation.Validator;

import java.lang.ref.WeakReference;

public final class TextViewValidationWatcher implements TextWatcher {
    public final Validator validator;
    public WeakReference<TextView> viewRef;

    public TextViewValidationWatcher(TextView view, Validator validator) {
        this.validator = validator;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        TextView view = null;
        WeakReference<TextView> ref = viewRef;
        if (ref != null) {
            view = ref.get();
        }
        if (view != null) {
            Integer error = validator.validate(String.valueOf(text));
            if (error != null) {
                // 0 is View.VISIBLE; the return below skips the hide path.
                view.setVisibility(0);
                timber.log.Timber.i("--- isValid validate onTextChanged error id: " + error, new Object[0]);
                view.setText(view.getContext().getString(error));
                return;
            }
            timber.log.Timber.i("--- isValid validate onTextChanged hide  id: " + error, new Object[0]);
            // 8 is View.GONE, so the hidden label also gives up its layout space.
            view.setVisibility(8);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
