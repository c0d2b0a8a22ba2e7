/*
 * Forwards a tapped organization to the adapter's selectOrganization and ignores null input.
 */
package app.detail.di2

import com.tordavik.cages.data.models.OrganizationModel

internal class OrganizationSelectedCallback(private val organizationAdapter: OrganizationAdapter) :
    Function1<OrganizationModel?, Unit> {
    override fun invoke(org: OrganizationModel?) {
        if (org is OrganizationModel) {
            organizationAdapter.selectOrganization(org)
        }
    }
}
