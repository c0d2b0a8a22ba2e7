/*
 * Click listener that passes its fixed animal to the action function on every click, ignoring the
 * clicked view.
 */
package app.talvibex.presentation.adapter;

import android.view.View;

import com.tordavik.cages.data.models.AnimalModel;

import kotlin.jvm.functions.Function1;

public final class AnimalClickListener implements View.OnClickListener {
    public final Function1 action;
    public final AnimalModel animal;

    public AnimalClickListener(Function1 action, AnimalModel animal) {
        super();
        this.action = action;
        this.animal = animal;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(animal);
    }
}
