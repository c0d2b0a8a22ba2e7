/*
 * Forwards the text shown in a contact row's address field to the adapter's onAddressClick when
 * that field is clicked.
 */
package app.feature.home.click

import android.view.View
import android.widget.TextView
import app.resources.ResourceIds

class AddressClickListener(private val adapter: ContactAdapter, private val holder: ContactAdapter.ContactViewHolder
): View.OnClickListener{
    override fun onClick(v: View) {
        adapter.onAddressClick.invoke(holder.itemView.findViewById<TextView>(ResourceIds.address_text).text.toString())
    }

}
