/*
 * Click listener for a country row. Each click reads the holder's country at click time, not at
 * construction, and passes it to the given callback.
 */
package app.dialog.country;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    public final CountryAdapter.CountryViewHolder holder;
    public final Function1 onItemClick;

    public ActionClickListener(CountryAdapter.CountryViewHolder countryViewHolder, Function1 onItemClick) {
        this.holder = countryViewHolder;
        this.onItemClick = onItemClick;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.onItemClick.invoke(this.holder.getCountry());
    }
}
