package app.appointment.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.resources.ResourceIds
import app.media.store.VitalsRepository
import app.appointments3.SyncClient
import app.domain.contacts.ContactsFetcher
import app.domain.contacts.ContactsFetcherImpl
import app.appointment.edit.ContactsPresenter as BaseView
import app.appointment.edit.ContactsView as AppointmentEditContract
import com.tordavik.cages.data.models.ContactModel
import com.tordavik.cages.data.models.UserModel
import app.ui.base.BaseFragment
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.ApptsTypeItem
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toApptsType
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Presenter for the appointment detail screen.
 */
class AppointmentEditPresenter(
        val context: Context,
        val dataSource: VitalsRepository,
        val appointmentRepository: SyncClient,
        val notifier: ContactsFetcher)
    : AbstractPresenter<BaseView>(), AppointmentEditContract {
    var appointment: PetAppointment? = null
    var mode: Int = 0
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hour: Int = 0
    var minute: Int = 0
    var calendarId: String? = null
    var apptType: ApptsTypeItem? = null

    var newTitle: String? = null
    var viewTitle: String? = null
    var editTitle: String? = null

    var fosterName: String? = null
    var saveRequested: Boolean = false

    val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    /**
     * One slot per entry in permissions. A null slot means no result has arrived yet for that
     * position.
     */
    val permissionGranted = kotlin.arrayOfNulls<Boolean>(permissions.size)
    var removeText = ""
    var unusedText = ""

    /**
     * Whether the form was opened from the pet's general appointment list (calendar "common"),
     * a page of the pet's pager: its back action and a delete then return to the list page
     * instead of closing the screen.
     */
    var isFromGeneralList: Boolean
        get() = saveRequested
        set(value) { saveRequested = value }

    /** The session holding the user and the selected pet. */
    val petDataSource: VitalsRepository get() = dataSource

    /** The contacts, whose addresses fill the location field's autocomplete. */
    val companiesRepository: ContactsFetcher get() = notifier

    /** The toolbar title in add mode. */
    var addTitle: String?
        get() = newTitle
        set(value) { newTitle = value }

    /**
     * The calendar the appointment belongs to ("vets", "surgeries", ..., or "common" from the
     * general list): given by the opening screen, then the picked type's calendar.
     */
    var calendarType: String?
        get() = calendarId
        set(value) { calendarId = value }

    var calId: String?
        get() = calendarId
        set(value) { calendarId = value }

    /** The pet's name, shown in the header and put into the titles. */
    var petName: String?
        get() = fosterName
        set(value) { fosterName = value }

    /** The kind of record with the pet's name, as the opening screen names it. */
    var avatarTitle: String
        get() = unusedText
        set(value) { unusedText = value }

    /** The label of the remove row. */
    var removeLabel: String
        get() = removeText
        set(value) { removeText = value }

    /** The date and time picked so far. */
    fun selectedDateTime(): Calendar = buildCalendar()

    /** Shows the edit or done item as the mode says. */
    fun showAppointment() = updateToolbar()

    fun toolbarUpdater() = updateToolbar()

    /** Sets the fields' state and contents for the mode. */
    fun modeUpdater() = applyMode()

    /** Fills in the header views and asks for calendar access when it is missing */
    override fun destroy() {
        updateToolbar()
        fosterName?.let { name ->
            (view as PetApptsDetailFragment?)?.let {
                (it.getCachedView(ResourceIds.tv_foster_name) as TextView).text = name
            }
        }
        (view as PetApptsDetailFragment?)?.let {
            (it.getCachedView(ResourceIds.text_remove) as TextView).text = removeText
        }
        dataSource.animal?.url?.let { url ->
            val isAdoption = when (dataSource.animal!!.type) {
                // Only FOSTER passes true to setImage. Every other type passes false.
                AnimalType.FOSTER -> true
                else -> false
            }
            (view as PetApptsDetailFragment?)?.let {
                ViewUtils.setImage(it.getCachedView(ResourceIds.iv_foster_photo) as ImageView, url, isAdoption)
            }
        }
        // updateToolbar depends only on mode, so calling it again after the header updates gives
        // the same menu state.
        updateToolbar()

        // Access is requested only when some calendar permission is missing. The answer arrives in
        // onRequestPermissionsResult with code 1122.
        view?.let { ft ->
            (ft as BaseFragment).activity?.let { act ->
                if (!ViewUtils.hasPermissions(act, permissions)) {
                    // 1122: calendar permission request
                    ft.requestPermissions(permissions, 1122)
                }
            }
        }
    }

    /** Set up the view state depending on the current edit mode  */
    fun applyMode() {
        // Mode 1 creates, 2 shows read-only, and 3 edits. Any other value leaves the view and
        // fields unchanged.
        when (mode) {
            1 -> {
                // Editable fields for creating the Appoinment entry
                (view as PetApptsDetailFragment?)?.setFieldsEnabled(true, false)
                // Default date time to currentDate
                val cal = Calendar.getInstance()
                // The fields are seeded with now, so buildCalendar returns the current minute
                // until the user picks a date or time.
                cal.time = Date(System.currentTimeMillis())
                year = cal.get(Calendar.YEAR)
                month = cal.get(Calendar.MONTH)
                day = cal.get(Calendar.DAY_OF_MONTH)
                hour = cal.get(Calendar.HOUR_OF_DAY)
                minute = cal.get(Calendar.MINUTE)
                showTime(cal.timeInMillis)
                showDate(cal.timeInMillis)
                newTitle?.let { (view as PetApptsDetailFragment?)?.setTitle(it) }
            }
            2 -> {
                if (appointment != null) {
                    (view as PetApptsDetailFragment?)?.setDate(DateFormat.format(
                            "MMM dd yyyy", appointment!!.time?.toDate()?.time!!).toString())
                    (view as PetApptsDetailFragment?)?.setTime(DateFormat.format(
                            "hh:mm a", appointment!!.time?.toDate()?.time!!).toString())

                    val typeUuid = appointment!!.typeId
                    val typeTitle = appointment!!.typeTitle
                    calendarId = appointment!!.calendar
                    // apptType is rebuilt only when both the id and the title are present.
                    // Otherwise it keeps its earlier value.
                    if (typeUuid != null && typeTitle != null) {
                        apptType = ApptsTypeItem().apply {
                            uuid = typeUuid
                            title = typeTitle
                            calendar = calendarId
                        }
                    }

                    typeTitle?.let {
                        (view as PetApptsDetailFragment?)?.setApptType(it)
                    }
                    appointment!!.location?.let { location ->
                        (view as PetApptsDetailFragment?)?.let {
                            (it.getCachedView(ResourceIds.bitv_location_vet_visit) as BaseItemTextView).text = location
                        }
                    }

                    appointment!!.person?.let { person ->
                        (view as PetApptsDetailFragment?)?.let {
                            (it.getCachedView(ResourceIds.bitv_prof_seen) as BaseItemTextView).text = person
                        }
                    }

                    // "%.2f" uses Locale.US, so 12.5 shows as "12.50" and is read back as a number.
                    appointment!!.cost?.let { doubleCost ->
                        val formatCost = String.format(Locale.US, "%.2f", doubleCost)
                        (view as PetApptsDetailFragment?)?.let {
                            (it.getCachedView(ResourceIds.et_cost_vet_visit) as EditText).setText(formatCost)
                        }
                    }

                    appointment!!.details?.let { details ->
                        (view as PetApptsDetailFragment?)?.let {
                            (it.getCachedView(ResourceIds.bitv_detail_appt_vet_visit) as BaseItemTextView).text = details
                        }
                    }

                    // Only a positive time overwrites the fields. A missing or zero time keeps the
                    // values already held.
                    val appointmentTime = appointment?.time?.toDate()?.time ?: 0L
                    if (appointmentTime > 0L) {
                        val cal = Calendar.getInstance()
                        cal.time = Date(appointment?.time?.toDate()?.time ?: 0L)
                        year = cal.get(Calendar.YEAR)
                        month = cal.get(Calendar.MONTH)
                        day = cal.get(Calendar.DAY_OF_MONTH)
                        hour = cal.get(Calendar.HOUR_OF_DAY)
                        minute = cal.get(Calendar.MINUTE)
                    }
                }

                (view as PetApptsDetailFragment?)?.setFieldsEnabled(false, false)
                viewTitle?.let {
                    (view as PetApptsDetailFragment?)?.setTitle(it)
                }
            }
            3 -> {
                // Editable fields for editing the Appoinment entry
                (view as PetApptsDetailFragment?)?.setFieldsEnabled(true, true)
                editTitle?.let {
                    (view as PetApptsDetailFragment?)?.setTitle(it)
                }
            }
        }
    }

    fun buildCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // The month is zero-based, so 11 means December. Seconds and milliseconds keep the current
        // time's values, because set does not clear them.
        calendar.set(year, month, day, hour, minute)
        return calendar
    }

    fun updateToolbar() {
        // Item 0 is edit and item 1 is done. The toolbar menu must hold at least two items in that
        // order.
        when(mode) {
            1 -> {
                (view as PetApptsDetailFragment?)?.let { fragment ->
                    (fragment.getCachedView(ResourceIds.toolbar_title) as Toolbar).let { toolbar ->
                        val edit = toolbar.menu.getItem(0)
                        val done = toolbar.menu.getItem(1)
                        edit.isVisible = false
                        done.isVisible = true
                    }
                }
            }
            2 -> {
                (view as PetApptsDetailFragment?)?.let { fragment ->
                    (fragment.getCachedView(ResourceIds.toolbar_title) as Toolbar).let { toolbar ->
                        val edit = toolbar.menu.getItem(0)
                        val done = toolbar.menu.getItem(1)
                        edit.isVisible = true
                        done.isVisible = false
                    }
                }
            }
            3 -> {
                (view as PetApptsDetailFragment?)?.let { fragment ->
                    (fragment.getCachedView(ResourceIds.toolbar_title) as Toolbar).let { toolbar ->
                        val edit = toolbar.menu.getItem(0)
                        val done = toolbar.menu.getItem(1)
                        edit.isVisible = false
                        done.isVisible = true
                    }
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data intent, as from a cancelled picker, leaves the type and calendar unchanged.
        data?.let {
            // 101: appointment type picker
            if (requestCode == 101) {
                // The picked type replaces apptType, and calendarId then follows it. It becomes
                // null if the type has no calendar.
                apptType = data.toApptsType()
                apptType?.title?.let { title ->
                    (view as PetApptsDetailFragment?)?.let {
                        (it.getCachedView(ResourceIds.bitv_type_of_appts_vet_visit) as BaseItemTextView).text = title
                    }
                }
                calendarId = apptType?.calendar
            }
        }
    }

    /** Stores the selected time and shows it
     * @param hour selected hour of day (0-23)
     * @param minute selected min time
     */
    override fun onTimeSet(hour: Int, minute: Int) {
        val cal = Calendar.getInstance()
        // Starts from the appointment's stored time when there is one, so only the hour and minute
        // change and the appointment's date is kept. With no appointment, today's date is used.
        appointment?.let { cal.time = it.time?.toDate() }
        this.hour = hour
        this.minute = minute
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        (view as PetApptsDetailFragment?)?.clearDateAndTimeFields()
        showTime(cal.timeInMillis)
    }

    /** Stores the selected date and shows it
     * @param year selected year
     * @param month selected month
     * @param day selected day */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        // Starts from the appointment's stored time when there is one, so the shown value keeps
        // its hour and minute. With no appointment, the current time of day is used.
        appointment?.let { cal.time = it.time?.toDate() }
        this.year = year
        this.month = month
        this.day = day
        // The month is zero-based, as in Calendar.MONTH, so 0 is January.
        cal.set(year, month, day)
        (view as PetApptsDetailFragment?)?.clearDateAndTimeFields()
        showDate(cal.timeInMillis)
    }

    /** Updates the view with the given time
     * @param date time in milliseconds  */
    fun showTime(date: Long) {
        // "hh" is the 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
        val time = DateFormat.format("hh:mm a", date).toString()
        (view as PetApptsDetailFragment?)?.let { fragment ->
            (fragment.getCachedView(ResourceIds.bitv_time_vet_visit) as BaseItemTextView).text = time
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            1122 -> {
                // Record each grant result by position, then check that all were granted
                for ((i, result) in grantResults.withIndex()) {
                    // Results are stored by index, so grantResults is taken to follow the order of
                    // the permissions array. A shorter result array leaves the later slots null.
                    permissionGranted[i] = result == PackageManager.PERMISSION_GRANTED
                }

                for (granted in permissionGranted) {
                    // A null slot counts as not granted, so one missing or denied result ends the
                    // check early.
                    if (granted == null || !granted) {
                        return
                    }
                }
            }
        }
    }

    /** Updates the view with the given date
     * @param date date in milliseconds  */
    fun showDate(date: Long) {
        // "MMM dd yyyy" gives an abbreviated month name followed by a two-digit day and the year.
        val time = DateFormat.format("MMM dd yyyy", date)
        (view as PetApptsDetailFragment?)?.let { fragment ->
            (fragment.getCachedView(ResourceIds.bitv_date_vet_visit) as BaseItemTextView).text = time.toString()
        }
    }
}

/**
 * The user's contacts ordered by the given field, for the location autocomplete.
 */
internal fun ContactsFetcher.getCompanies(
        user: UserModel,
        orderBy: String,
        onSuccess: (List<ContactModel>) -> Unit,
        onError: (Throwable) -> Unit
) = (this as ContactsFetcherImpl).loadContacts(user, orderBy, onSuccess, onError)
