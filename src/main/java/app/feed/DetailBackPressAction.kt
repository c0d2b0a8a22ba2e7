/*
 * Closes the wellness detail screen when a view is attached: detaches it, hides the keyboard, then
 * goes back.
 */
package app.feed

class DetailBackPressAction(private val owner: FeedPresenterImpl) : () -> Unit {
    override fun invoke() {
        owner.view?.let { view ->
            val fragment = view as WellnessDetailFragment
            fragment.detachView()
            fragment.hideKeyboard()
            fragment.activity?.onBackPressed()
        }
    }
}
