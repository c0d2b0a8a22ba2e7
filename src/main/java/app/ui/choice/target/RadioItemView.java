/*
 * Selection target whose BaseItemTextView label receives the chosen button's text from
 * RadioGroupBinder.
 */
package app.ui.choice.target;

import com.tordavik.cages.presentation.views.item.BaseItemTextView;

public final class RadioItemView implements SelectionTarget {

    public final BaseItemTextView label;

    public RadioItemView(BaseItemTextView label) {
        this.label = label;
    }
}
