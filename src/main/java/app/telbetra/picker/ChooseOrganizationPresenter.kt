/*
 * Loads the appointment types for the picker screen and keeps the single-selection state shown by
 * its list. destroy() reads the fragment arguments and fills appointmentTypes either from a string
 * array resource or from the repository. Repository items are filtered by calendar and sorted by
 * title. The first item is preselected, and the list is pushed to the fragment. selectItem then
 * moves the selection and notifies only the rows whose flag changed.
 */
package app.telbetra.picker

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.domain.contacts.repo.ContactsRepository
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ApptsTypeItem

class ChooseOrganizationPresenter(
        private val context: Context,
        vitalsRepository: VitalsRepository,
        private val repository: ContactsRepository
) :
        AbstractPresenter<ApptsTypePresenter>(),
        ApptsTypeView {

    private var calendarType: String? = null
    private var arrayId: Int? = null

    /**
     * Passed to the fragment's adapter through setItems; selectItem uses its indexes as adapter
     * positions.
     */
    @JvmField var appointmentTypes: MutableList<ApptsTypeItem> = ArrayList()

    /**
     * For items [A selected, B, C] and i = 2, A is cleared and C set, so positions 0 and 2 are
     * notified. Reselecting the current item notifies just that row. An i outside the list clears
     * every selection and selects nothing.
     */
    fun selectItem(i: Int) {

        val indexesOfItemToChange = ArrayList<Int>()

        var j = 0
        for (item in appointmentTypes) {
            if (item.isSelected && j != i) {
                indexesOfItemToChange.add(j)
                item.isSelected = false
            } else if (j == i) {
                item.isSelected = true
                indexesOfItemToChange.add(j)
            }
            j++
        }

        for (index in indexesOfItemToChange) {
            (view as ChooseOrganizationFragment?)?.adapter?.notifyItemChanged(index)
        }
    }

    override fun destroy() {
        (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
        if (view != null) {
            val savedInstanceState = (view as Fragment).arguments
            if (savedInstanceState != null) {
                // A missing arrayIdArg reads as 0, which sends loading down the repository branch
                // below.
                arrayId = savedInstanceState.getInt("arrayIdArg", 0)
                calendarType = savedInstanceState.getString("argCalendarType")
            }
        }
        // Items come from a string array resource when one is given, else from the repository
        if (arrayId != null && arrayId != 0) {
            if (arrayId != null) {
                val id: Int = arrayId!!
                view?.detachView()
                val list = context.resources.getStringArray(id)
                appointmentTypes.clear()
                for (item in list) {
                    ApptsTypeItem().apply {
                        title = item
                    }.let { appointmentTypes.add(it) }
                }
                // An empty array leaves nothing selected.
                if (appointmentTypes.size > 0) {
                    appointmentTypes.get(0).isSelected = true
                }
            }
            if (view != null) {
                (view as ChooseOrganizationFragment).setItems(appointmentTypes)
            }
        } else {
            // On success, the filtered list replaces appointmentTypes, is sorted by title only
            // when it has two or more items, and gets its first item preselected. On failure, an
            // error with code 009 is shown if a view is attached.
            repository
                    .getTelbeTra(
                            {
                                view?.detachView()
                                appointmentTypes = filterByCalendar(it)
                                if (appointmentTypes.size > 0) {
                                    if (appointmentTypes.size > 1) {
                                        appointmentTypes.sortWith(ApptsTypeTitleComparator())
                                    }
                                    appointmentTypes.get(0).isSelected = true
                                }
                                if (view != null) {
                                    (view as ChooseOrganizationFragment).setItems(appointmentTypes)
                                }
                            },
                            {
                                view?.detachView()
                                if (view != null) {
                                    val fragment = view as BaseFragment
                                    fragment.showError(
                                            "Error code: 009", it,
                                            fragment.getString(R.string.str_error_something_went_wrong)
                                    )
                                }
                            }
                    )
        }
    }

    /**
     * Finishes the hosting activity when a view is attached; with no view it does nothing.
     */
    fun closeScreen() {
        (view as BaseFragment?)?.activity?.finish()
    }

    /**
     * Returns the input list itself when calendarType is null, empty or "common". Otherwise it
     * returns a new list of items whose calendar equals calendarType ignoring case. For example,
     * "Vaccinations" keeps an item with calendar "vaccinations", and items with a null calendar
     * are dropped.
     */
    private fun filterByCalendar(list: MutableList<ApptsTypeItem>): MutableList<ApptsTypeItem> {
        val newList = ArrayList<ApptsTypeItem>()
        if (calendarType.isNullOrEmpty() || calendarType == "common") {
            return list
        }
        for (apptsTypeItem in list) {
            if (apptsTypeItem.calendar != null && apptsTypeItem.calendar.equals(calendarType, true)) {
                newList.add(apptsTypeItem)
            }
        }
        return newList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
