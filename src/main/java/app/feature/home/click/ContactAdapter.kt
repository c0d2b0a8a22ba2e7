/*
 * Binds a mutable list of contacts to recycler rows inflated from item_contact, writing each model
 * field into its own text view. A row click goes to a listener built with the position bound at
 * that time. An address click goes to AddressClickListener, which reads the address text back at
 * click time and hands it to onAddressClick.
 */
package app.feature.home.click

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ContactModel

class ContactAdapter(
    val onItemClick: (model: ContactModel) -> Unit,
    var contacts: MutableList<ContactModel> = mutableListOf(),
    val onAddressClick: (address: String) -> Unit
) : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {
    /**
     * Reads contacts directly, so a replaced or mutated list changes the count the recycler sees.
     */
    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val i = contacts[position]

        holder.itemView.findViewById<TextView>(ResourceIds.text_title).text = i.companyName
        holder.itemView.findViewById<TextView>(ResourceIds.type_text).text = i.type
        holder.itemView.findViewById<TextView>(ResourceIds.contact_text).text = i.person
        holder.itemView.findViewById<TextView>(ResourceIds.phone_text).text = i.phone
        holder.itemView.findViewById<TextView>(ResourceIds.address_text).text = i.address
        // OR-ing in the underline flag keeps the field's other paint flags, and repeating it on a
        // recycled row leaves the flags unchanged.
        holder.itemView.findViewById<TextView>(ResourceIds.address_text).paintFlags = holder.itemView.findViewById<TextView>(ResourceIds.address_text).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.itemView.findViewById<TextView>(ResourceIds.email_text).text = i.email
        holder.itemView.findViewById<TextView>(ResourceIds.site_text).text = i.website

        holder.itemView.findViewById<TextView>(ResourceIds.notes_text).text = i.notes

        // The position is fixed at bind time, so this listener keeps that index until the row is
        // bound again.
        holder.itemView.setOnClickListener(HomeItemClickListener(this, position))

        val addressText = holder.itemView.findViewById<TextView>(ResourceIds.address_text)
        addressText.setOnClickListener(AddressClickListener(this, holder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val listItemChatroom = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_contact, parent, false)
        return ContactViewHolder(listItemChatroom)
    }


    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
