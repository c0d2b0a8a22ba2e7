package app.login.firebase

class CountrySelectedAction constructor(
        private val presenter: SignUpPresenter
) : (n0.a.a.a) -> Unit {
    override fun invoke(country: n0.a.a.a) {
        presenter.navigator = country
        (presenter.view as SignUpOwnerFragment?)?.showCountryCode(
                "+" + country.b,
                country.a.toUpperCase()
        )
    }
}
