/*
 * Turns a tap on a row view into a call to a two-argument callback, passing the condition and row
 * position fixed when the listener was built.
 */
package app.medical.adapter;

import android.view.View;

import com.tordavik.cages.data.models.MedicalConditionModel;

import kotlin.jvm.functions.Function2;

/**
 * One listener per row; its fields are final, so a row that shows another condition or position
 * needs a new listener.
 */
public final class MedicalConditionClickListener implements View.OnClickListener {
    public final MedicalConditionModel $condition;
    public final int $position;
    public final Function2 $callback;

    public MedicalConditionClickListener(Function2 function2, MedicalConditionModel medicalConditionModel, int position) {
        this.$callback = function2;
        this.$condition = medicalConditionModel;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is boxed to Integer because Function2 takes object arguments.
        this.$callback.invoke(this.$condition, Integer.valueOf(this.$position));
    }
}
