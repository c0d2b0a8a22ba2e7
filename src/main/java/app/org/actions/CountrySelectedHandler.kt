/*
 * Stores a chosen Country on the presenter and, if a view is attached, shows it there: dial code
 * 44 with iso "gb" becomes "+44" and "GB".
 */
package app.org.actions

import app.drawables.Country

internal class CountrySelectedHandler(
        private val owner: ProfilePresenterImpl
) : (Country) -> Unit {

    override fun invoke(country: Country) {
        owner.country = country
        owner.view?.let {
            (it as OrganizationDetailsFragment).setCountryCode("+${country.dialCode}", country.iso.uppercase())
        }
    }
}
