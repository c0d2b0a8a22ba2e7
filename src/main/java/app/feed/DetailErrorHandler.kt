/*
 * On any error, tells the attached detail fragment to show its wellness error; with no view,
 * nothing happens.
 */
package app.feed

class DetailErrorHandler(private val owner: FeedPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        owner.view?.let { view ->
            (view as WellnessDetailFragment).onWellnessError()
        }
    }
}
