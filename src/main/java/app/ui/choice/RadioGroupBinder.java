/*
 * Binds a view tree of radio-style buttons to a label target as a single choice. The constructor
 * walks the tree to collect every CompoundButton and attach one click listener, then preselects
 * the button whose neighbouring text matches the given text, falling back to the first button.
 * select unchecks every other button and copies the chosen text into the target's label; a click
 * also hides the whole container.
 */
package app.ui.choice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.choice.target.RadioItemView;
import app.ui.choice.target.SelectionTarget;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupBinder {

    public SelectionTarget target;
    public String selectedText;
    /**
     * Filled once by collectButtons in depth-first tree order, so the first entry is the default
     * choice.
     */
    public final List<CompoundButton> buttons = new ArrayList<>();
    public CompoundButton selected;
    public View container;

    public RadioGroupBinder(View container, SelectionTarget target, String selectedText) {
        this.target = target;
        this.selectedText = selectedText;
        this.container = container;
        collectButtons(container);
        // The match ignores case and checks every TextView among the button's siblings in its
        // parent, including the button itself, since CompoundButton extends TextView; the first
        // match in button order wins.
        if (selectedText != null) {
            // check if selectedText matches anything
            CompoundButton buttonMatching = null;
            buttonLoop:
            for (CompoundButton radio : buttons) {
                ViewGroup group = (ViewGroup) radio.getParent();
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView txt = (TextView) child;
                        String text = txt.getText().toString();
                        if (selectedText.toLowerCase().equals(text.toLowerCase())) {
                            buttonMatching = radio;
                            break buttonLoop;
                        }
                    }
                }
            }
            if (buttonMatching != null) {
                // select that button now
                select(buttonMatching);
                return;
            }
        }
        // With no matching text the first collected button is chosen; with no buttons nothing is
        // selected.
        if (buttons.size() > 0) {
            select(buttons.get(0));
        }
    }

    /**
     * Depth-first: a CompoundButton is collected and not searched further, a ViewGroup is searched
     * child by child, and any other view is ignored.
     */
    public final void collectButtons(View container) {
        if (container instanceof CompoundButton) {
            CompoundButton radio = (CompoundButton) container;
            buttons.add(radio);
            container.setOnClickListener(clickListener);
        } else if (container instanceof ViewGroup) {
            ViewGroup containerGroup = (ViewGroup) container;
            for (int i = 0; i < containerGroup.getChildCount(); i++) {
                View child = containerGroup.getChildAt(i);
                collectButtons(child);
            }
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            select((CompoundButton) v);
            // A click selects the button and then hides the container with all its buttons.
            container.setVisibility(View.GONE);
        }
    };

    /**
     * Choosing the current button again returns at once and leaves the label as it is. The
     * button's parent must be a ViewGroup and target a RadioItemView, or the casts throw.
     */
    public final void select(CompoundButton radio) {
        if (radio == selected) {
            return;
        }
        for (CompoundButton btn : buttons) {
            btn.setChecked(false);
        }
        radio.setChecked(true);
        selected = radio;
        ViewGroup group = (ViewGroup) radio.getParent();
        String selectedText = "";
        for (int i = 0; i < group.getChildCount(); i++) {
            View label = group.getChildAt(i);
            if (label instanceof TextView) {
                // choose first TextView child content
                TextView textView = (TextView) label;
                selectedText = textView.getText().toString();
                break;
            }
        }
        // update injected target
        RadioItemView radioItemView = (RadioItemView) target;
        radioItemView.label.setText(selectedText);
        this.selectedText = selectedText;
    }
}
