/*
 * Stores a picked country on the presenter and shows its dialing code and upper-cased ISO code on
 * the sign-up view.
 */
package app.auth.signin

class CountrySelectedCallback(val presenter: SignInPresenter): Function1<app.drawables.Country, Unit> {
    override fun invoke(country: app.drawables.Country) {
        presenter.selectedCountry = country
        (presenter.view as SignUpFragment?)?.run {
            val dialingCode = "+" + country.dialCode
            val iso = country.iso.uppercase()
            setCountryCode(dialingCode, iso)
        }
    }
}
