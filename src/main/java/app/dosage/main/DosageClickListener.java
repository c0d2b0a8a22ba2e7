/*
 * Click handler on the fragment. When its caseType is 3, it sets caseType to 2 and refreshes the
 * toolbar, and the screen stays open. Any other value closes the screen.
 */
package app.dosage.main;

import android.view.View;

public final class DosageClickListener implements View.OnClickListener {
    public final StatusNotesFragment presenter;

    @Override
    public final void onClick( View it) {

        if( presenter.caseType == 3) {
            presenter.caseType = 2;
            presenter.updateToolbar();

        } else {
            presenter.closeScreen();
        }
    }

    public DosageClickListener(StatusNotesFragment presenter) {
        this.presenter = presenter;
    }
}
