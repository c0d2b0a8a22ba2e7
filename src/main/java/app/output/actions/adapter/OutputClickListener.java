/*
 * Row handler that carries a callback, an output and its row position, all fixed at construction.
 * Each click invokes the two-argument callback with that same output and position, whatever the
 * list holds by then.
 */
package app.output.actions.adapter;

import android.view.View;

import com.tordavik.cages.data.models.OutputModel;

import kotlin.jvm.functions.Function2;

/**
 * Click listener for output options.
 */
public final class OutputClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final OutputModel model;
    public final int position;

    @Override
    public final void onClick( View view) {
        this.listener.invoke( model, position);
    }

    public OutputClickListener(Function2 listener, OutputModel model, int position) {
        this.listener = listener;
        this.model = model;
        this.position = position;
    }
}
