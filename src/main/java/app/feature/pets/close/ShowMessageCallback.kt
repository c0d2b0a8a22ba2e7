package app.feature.pets.close

/**
 * Runs once a new foster was stored again with its uploaded photo: the form closes with RESULT_OK.
 */
class ShowMessageCallback(private val presenter: AnimalFormPresenter) : (String?) -> Unit {

    /**
     * Does nothing when the presenter's view is not a FosterDetailFragment, including when no view
     * is attached.
     */
    override fun invoke(uuid: String?) {
        (presenter.view as? FosterDetailFragment)?.saveAndClose()
    }
}
