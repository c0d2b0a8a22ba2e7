/*
 * Click handler: caseType 3 is changed to 2 and the toolbar redrawn, while every other value
 * finishes the fragment with a result.
 */
package app.contact.edit;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
    public final ContactEditFragment report;

    public ReportClickListener(ContactEditFragment report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        if (report.caseType == 3) {
            report.caseType = 2;
            report.updateToolbar();
        } else {
            report.finishWithResult();
        }
    }
}
