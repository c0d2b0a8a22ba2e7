package app.contact.edit

class OnUserLoadedAction(private val presenter: ReportPresenter) : ((n0.a.a.a) -> Unit) {

    override fun invoke(loadedUser: n0.a.a.a) {
        // The user is stored on the presenter even if no view is attached.
        presenter.user = loadedUser
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            // The dialling code is shown with a leading plus and the country code is upper-cased
            // before being passed on.
            val code = "+${loadedUser.b}"
            val prefix = ""
            val countryIso = loadedUser.a.toUpperCase()
            setCountryCode(code, prefix, countryIso)
        }
    }

}
