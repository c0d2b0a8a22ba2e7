/*
 * Handles a picked country by storing it in the presenter's navigator field and showing its dial
 * code, with a leading "+", and its upper-cased ISO code on the sign-up fragment.
 */
package app.login.firebase

class CountrySelectedAction constructor(
        private val presenter: SignUpPresenter
) : (app.drawables.Country) -> Unit {
    override fun invoke(country: app.drawables.Country) {
        presenter.navigator = country
        (presenter.view as SignUpOwnerFragment?)?.showCountryCode(
                "+" + country.dialCode,
                country.iso.uppercase()
        )
    }
}
