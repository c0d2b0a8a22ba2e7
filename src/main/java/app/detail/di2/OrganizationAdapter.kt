/*
 * Shows organizations as rows with single-choice radio indicators. Each bind stores the model on
 * its holder and attaches a DetailClickListener that carries an OrganizationSelectedCallback
 * pointing back to this adapter, so a row tap ends in selectOrganization. The organizations list
 * is public and shared: the presenter fills it and ApplyMenuItemListener reads the selection from
 * it.
 */
package app.detail.di2

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OrganizationModel
import com.tordavik.cages.presentation.views.FakeRadioButton
import android.view.View

class OrganizationAdapter : RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder>() {
    @JvmField
    val organizations: MutableList<OrganizationModel> = ArrayList()

    override fun getItemCount(): Int {
        return organizations.size
    }

    override fun onBindViewHolder(holder: OrganizationViewHolder, position: Int) {
        val organization = organizations[position]
        // A new callback and click listener are created on every bind, so a recycled holder never
        // keeps its previous row's handler.
        val onSelected = OrganizationSelectedCallback(
            this
        )
        holder.organization = organization
        holder.view.findViewById<LinearLayout>(ResourceIds.lin_org_item).setOnClickListener(
            DetailClickListener(
                holder, onSelected
            )
        )
        holder.view.findViewById<TextView>(ResourceIds.tv_org_title).text =
            holder.organization?.name
        holder.view.findViewById<FakeRadioButton>(ResourceIds.fake_radio)
            .setActive(holder.organization?.isSelected ?: false)
        holder.view.findViewById<TextView>(ResourceIds.tvEmail).text =
            holder.organization?.email
        holder.view.findViewById<TextView>(ResourceIds.tvCity).text =
            holder.organization?.city
        holder.view.findViewById<TextView>(ResourceIds.tvState).text =
            holder.organization?.state
        holder.view.findViewById<TextView>(ResourceIds.tvCountry).text =
            holder.organization?.country
    }

    /**
     * Compares by uuid and notifies only the rows whose state was touched. Example: with position
     * 0 selected and a tap on the row at position 2, positions 0 and 2 are notified. Tapping the
     * row that is already selected notifies just that row. Every entry sharing the tapped uuid
     * becomes selected.
     */
    fun selectOrganization(organization: OrganizationModel) {
        val changed = ArrayList<Int>()
        var pos = 0
        for (model in organizations) {
            if (model.isSelected && model.uuid != organization.uuid) {
                changed.add(pos)
                model.isSelected = false
            } else if (model.uuid == organization.uuid) {
                model.isSelected = true
                changed.add(pos)
            }
            pos++
        }
        for (i in changed) {
            notifyItemChanged(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        // The row is inflated without attaching it to the parent; the RecyclerView attaches it
        // itself.
        val itemView = ViewUtils.inflate(parent, R.layout.item_org, false)
        return OrganizationViewHolder(
            itemView
        )
    }

    class OrganizationViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        /**
         * Set in onBindViewHolder so the click listener can tell which organization the row shows.
         */
        @JvmField var organization: OrganizationModel? = null
    }
}
