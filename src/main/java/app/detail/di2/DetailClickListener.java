/*
 * Forwards a click on an organization row to a callback, passing the organization held by the
 * row's view holder.
 */
package app.detail.di2;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DetailClickListener implements View.OnClickListener {

    public final OrganizationAdapter.OrganizationViewHolder detail;
    public final Function1 onClickCallback;

    public DetailClickListener(OrganizationAdapter.OrganizationViewHolder detail, Function1 onClickCallback) {
        this.detail = detail;
        this.onClickCallback = onClickCallback;
    }

    @Override
    public final void onClick(View v) {
        // The holder's field is read at click time, so a reused holder reports its current
        // organization.
        onClickCallback.invoke(detail.organization);
    }
}
