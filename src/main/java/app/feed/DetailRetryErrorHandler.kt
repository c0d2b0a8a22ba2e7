/*
 * Any error makes an attached detail fragment show its wellness error; with no view attached, the
 * error is dropped.
 */
package app.feed

class DetailRetryErrorHandler(private val owner: FeedPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        owner.view?.let { view ->
            (view as WellnessDetailFragment).onWellnessError()
        }
    }
}
