/*
 * Detaches the attached detail view and refreshes the calendar tab, then notifies the pager
 * adapter only when caseType is 1; other case types skip the notification.
 */
package app.appts.care.detail

internal class RetryLoadAction(val presenter: CalendarPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.let { view ->
            (view as CareDetailFragment).run {
                detachView()
                (this.presenter as CalendarPresenter).refreshCalendarPage()
                when (caseType) {
                    1 -> notifyPagerAdapter()
                }
            }
        }
    }
}
