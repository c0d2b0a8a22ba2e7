/*
 * Receives a picked country, stores it on the presenter and shows its dial code with a leading
 * plus and its uppercase ISO code.
 */
package app.profile.edit

import app.drawables.Country

class CountryCodeCallback(private val presenter: EditProfilePresenter) : (Country) -> Unit  {
    override fun invoke(country: Country) {
        presenter.country = country
        (presenter.view as EditProfileFragment?)?.apply {
            showCountryCode("+${country.dialCode}", "", country.iso.uppercase())
        }
    }
}
