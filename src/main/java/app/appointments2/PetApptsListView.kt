package app.appointments2

import android.content.Context
import androidx.fragment.app.Fragment

/** The view contract of PetApptsListPresenter, under the name the presenter uses. */
typealias PetApptsListView = AppointmentListPresenter

/** The pet's appointment list page, which the presenter drives through its views and pager. */
typealias ApptsNavigator = AppointmentMessages

/** The fragment's context, or null while it is not attached. */
fun Fragment.contextOrNull(): Context? = context
