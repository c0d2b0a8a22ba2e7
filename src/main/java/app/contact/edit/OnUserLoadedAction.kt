/*
 * Stores the loaded Country on the presenter even when no view is attached, then passes its
 * formatted dial code and ISO to the ContactEditFragment.
 */
package app.contact.edit

class OnUserLoadedAction(private val presenter: ReportPresenter) : ((app.drawables.Country) -> Unit) {

    override fun invoke(loadedUser: app.drawables.Country) {
        presenter.user = loadedUser
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            // A dialCode of 44 gives "+44", and an iso of "gb" becomes "GB"; the prefix is always
            // passed empty.
            val code = "+${loadedUser.dialCode}"
            val prefix = ""
            val countryIso = loadedUser.iso.uppercase()
            setCountryCode(code, prefix, countryIso)
        }
    }

}
