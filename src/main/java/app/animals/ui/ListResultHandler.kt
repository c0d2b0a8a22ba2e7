/*
 * Success callback that posts the current and upcoming lists to the UI thread as a ListUpdateTask.
 * It does nothing when the view or its activity is null.
 */
package app.animals.ui

import app.pets.list.adapter.PetAdapterItem

class ListResultHandler(
    @JvmField val presenter: ApptsListPresenter
) :
    (List<PetAdapterItem>, List<PetAdapterItem>) -> Unit {

    override fun invoke(listCurr: List<PetAdapterItem>, listFut: List<PetAdapterItem>) {
        presenter.view?.activity?.runOnUiThread(
            ListUpdateTask(
                this,
                listCurr,
                listFut
            )
        )
    }
}
