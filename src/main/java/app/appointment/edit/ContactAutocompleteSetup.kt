/*
 * Callback that takes the loaded contacts, orders them with ContactAddressComparator and fills the
 * vet-visit location field's dropdown with their addresses. It then enables autocomplete on that
 * field.
 */
package app.appointment.edit

import android.widget.ArrayAdapter
import app.resources.ResourceIds
import com.tordavik.cages.data.models.ContactModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView

/**
 * Populates an autocomplete location field with available contact addresses.
 */
class ContactAutocompleteSetup(
    private val presenter: AppointmentEditPresenter
) : (List<ContactModel>) -> Unit {
    override fun invoke(p1: List<ContactModel>) {

        presenter.view?.detachView()

        presenter.view?.let { view ->
            val fragment = view as PetApptsDetailFragment
            // An empty list leaves the field's adapter and autocomplete setting as they were.
            if (p1.isNotEmpty()) {
                val addressList = mutableListOf<String?>()

                p1.sortedWith(ContactAddressComparator())
                    .forEach {
                        // Addresses are added in sorted order as they are, including duplicates
                        // and nulls.
                        addressList.add(it.address)
                    }

                val adapter = ArrayAdapter<String>(
                    fragment.requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    addressList
                )

                (fragment.getCachedView(ResourceIds.bitv_location_vet_visit) as BaseItemTextView)
                    .setAutocompleteAdapter(adapter)
                (fragment.getCachedView(ResourceIds.bitv_location_vet_visit) as BaseItemTextView)
                    .setAutocompleteEnable(true)
            }
        }

    }
}
