package app.auth.signin

/**
 * Keeps the chosen country on the presenter and shows its dialing code and upper-case ISO code.
 */
class CountrySelectedCallback(val presenter: SignInPresenter): Function1<n0.a.a.a, Unit> {
    override fun invoke(country: n0.a.a.a) {
        presenter.selectedCountry = country
        (presenter.view as SignUpFragment?)?.run {
            val dialingCode = "+" + country.b
            val iso = country.a.toUpperCase()
            setCountryCode(dialingCode, iso)
        }
    }
}
