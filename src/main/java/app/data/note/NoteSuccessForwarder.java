/*
 * Adapts a Void task success to a Kotlin callback that receives the NoteModel captured at
 * construction.
 */
package app.data.note;

import com.tordavik.cages.data.models.NoteModel;

import kotlin.jvm.functions.Function1;

public final class NoteSuccessForwarder<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function1 callback;
    public final NoteModel note;

    @Override
    public void onSuccess(Object result) {
        Void ignored = (Void) result;
        // The note passed on is the stored object, untouched by the task result.
        this.callback.invoke(this.note);
    }

    public NoteSuccessForwarder(Function1 callback, NoteModel note) {
        this.callback = callback;
        this.note = note;
    }
}
