/*
 * Click handler that acts on the fragment's caseType.
 */
package app.appts.care.detail;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final CareDetailFragment card;

    public CardClickListener(CareDetailFragment card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        // Cases 1 and 2 refresh the pager; 3 becomes 2 before the toolbar update so the update
        // sees the new value; other values do nothing.
        switch (card.caseType) {
            case 1:
            case 2:
                card.notifyPagerAdapter();
                break;
            case 3:
                card.caseType = 2;
                card.updateToolbarState();
                break;
        }
    }
}
