/*
 * After a successful delete, detaches the list view and re-evaluates the placeholder. It then
 * refreshes tab item 3 of the parent pager fragment, skipping the refresh if any link is null or
 * of another type.
 */
package appointment.list

import app.appointments2.AppointmentMessages
import app.ui.base.BaseTabFragment as BasePagerFragment

internal class ResumeAction(val presenter: AppointmentListItem)
    : () -> Unit {
    override fun invoke() {
        presenter.view?.let { listView ->
            (listView as CareFragment).run {
                detachView()
                updateCareList()
                (((this.presenter as AppointmentListItem).view as CareFragment?)?.getPagerParent() as? BasePagerFragment)
                        ?.tabState?.getItem(3)
                        ?.let { (it as? AppointmentMessages)?.refresh() }
            }
        }
    }
}
