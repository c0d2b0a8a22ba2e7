/*
 * After a successful delete, detaches the attached detail view, refreshes the calendar tab and
 * notifies the pager adapter.
 */
package app.appts.care.detail

internal class ReloadAction(val presenter: CalendarPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.let { view ->
            (view as CareDetailFragment).run {
                detachView()
                (this.presenter as CalendarPresenter).refreshCalendarPage()
                notifyPagerAdapter()
            }
        }
    }
}
