/*
 * A fragment for one weight and temperature entry: it shows and edits the entry's date, time,
 * weight and temperature, and it can delete the entry. newInstance packs a type, an owner flag and
 * an optional JSON entry into the arguments. onViewCreated copies these into the presenter,
 * registers the edit and done menu actions, and wires the date picker, the time picker and the
 * delete area. Picker results go back to the presenter through setDate and setTime, and the
 * presenter pushes text into the view through showWeight and showTemperature. injectDependencies
 * must run before any other use, because presenter is lateinit. onDestroyView detaches the
 * presenter and drops the activity's component for this class.
 */
package app.health.detail

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import app.dialog.ButtonDialog
import app.media.store.PetMediaStore
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.ui.base.FieldValidator
import app.ui.menu.MenuItemConfig
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.weight.WeightPresenter
import app.weight.WeightView
import app.weight.contract.ListContract
import app.weight2.WeightTempRepositoryImpl
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.toWeightTempItem
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.ArrayList
import java.util.Calendar

class HealthDetailFragment : FieldValidator(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,
    WeightView {


    companion object HealthDetailFactory {
        @JvmStatic
        fun newInstance(type: Int, isPet: Boolean, jsonObject: String?): HealthDetailFragment {
            val fragment = HealthDetailFragment()

            val args = Bundle()
            args.putInt(
                "HealthDetailFragment.type", type
            )

            args.putBoolean(
                "HealthDetailFragment.pet", isPet
            )
            if (jsonObject != null) {
                args.putString(
                    "HealthDetailFragment.source", jsonObject
                )
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The injected component sets this in injectDependencies. Most methods cast it to
     * WeightTempPresenter, so a presenter of another type fails with a ClassCastException.
     */
    lateinit var presenter: WeightPresenter
    /**
     * Each picker is built on the first tap and then reused; later taps only refresh the date or
     * time it shows.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null

    override fun onDestroyView() {
        // The presenter is detached first, and then the component registered for this fragment's
        // class is removed from the activity.
        presenter.detachView()
        activity!!.removeComponent(HealthDetailFragment::class.java)
        super.onDestroyView()
    }

    override fun injectDependencies() {
        // If no ListContract is registered for this class, inject is skipped and presenter stays
        // uninitialised, so attachView on the next line throws.
        activity!!.resolveComponent<ListContract>(HealthDetailFragment::class.java)?.inject(this)
        presenter.attachView(this)
    }


    override fun createToolbarConfig(): MenuItemConfig {
        val title = with(presenter as WeightTempPresenter) {
            // The toolbar title depends only on the owner flag read from the arguments.
            if (isOwner) {
                context.getString(R.string.toolbar_owner)
            } else {
                context.getString(R.string.toolbar_foster)
            }
        }
        val ids = ArrayList<Int>()
        val listeners = ArrayList<MenuItem.OnMenuItemClickListener>()
        // menuIds and menuListeners are filled in onViewCreated, so the lists are copied here in
        // the same order: edit first, then done.
        ids.addAll(menuIds)
        listeners.addAll(menuListeners)
        return MenuItemConfig(
            R.id.toolbar_title,
            title,
            R.menu.toolbar_menu,
            ids,
            listeners,
            true,
            View.OnClickListener {
                // In mode 1 or 2 the activity finishes with RESULT_OK and the current item as the
                // result intent. In mode 3 the screen steps back to mode 2 and redraws instead of
                // leaving. Any other mode does nothing.
                with(presenter as WeightTempPresenter) {
                    if (mode != 1 && mode != 2) {
                        if (mode == 3) {
                            mode = 2
                            updateToolbar()
                            updateForMode()
                        }
                    } else {
                        val activity = (view as BaseFragment?)?.activity
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, item?.toIntent())
                            activity.finish()
                        }
                    }
                }
            }
        )
    }

    fun resetDateTimeViews() {
        // Clears any error shown on the date and time items, for example after a new value has
        // been picked.
        view!!.findViewById<BaseItemTextView>(ResourceIds.date_item).hideError()
        view!!.findViewById<BaseItemTextView>(ResourceIds.time_item).hideError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments are copied into the presenter before super.onViewCreated, so the mode, the
        // owner flag and the item are set before the base class does its own setup.
        with(presenter as WeightTempPresenter) {
            val args = (this.view as Fragment?)?.arguments
            if (args != null) {
                mode = args.getInt("HealthDetailFragment.type")
                // An absent flag reads as false, which gives the foster title.
                isOwner = args.getBoolean("HealthDetailFragment.pet", false)

                val jsonString = args.getString("HealthDetailFragment.source")
                if (!jsonString.isNullOrEmpty()) {

                    // For example, type 3 with a JSON string opens with item and selectedDate
                    // taken from the parsed entry.
                    item = jsonString.toWeightTempItem()
                    selectedDate = item?.date

                }
            }
            // petName stays unchanged when the store has no animal, and a null name becomes an
            // empty string.
            val profile = (this.args as PetMediaStore).animal
            if (profile != null) {
                petName = profile.name ?: ""
            }
        }
        // The ids and listeners are matched by position, so the first listener belongs to the edit
        // item and the second to the done item.
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(MenuItem.OnMenuItemClickListener {
            with(presenter as WeightTempPresenter) {
                // Edit switches to mode 3 only when an item was loaded, so an entry without an
                // item cannot enter that mode from this menu.
                if (item != null) {
                    mode = 3
                    updateToolbar()
                    updateForMode()
                }
            }
            true
        })
        menuListeners.add(MenuItem.OnMenuItemClickListener {
            with(presenter as WeightTempPresenter) {
                // Done hands the save to the presenter.
                saveItem()
            }
            true
        })
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<BaseItemTextView>(ResourceIds.date_item)
            .setOnClick {
                with(presenter as WeightTempPresenter) {
                    // The picker opens only in mode 1 or 3 and only while the presenter has a
                    // view; otherwise the tap is ignored.
                    if ((mode == 1 || mode == 3) && this.view != null) {
                        val dateTime = calendar
                        if (datePickerDialog == null)
                            // It is built with this fragment as listener, so every pick returns
                            // through onDateSet. Its start values come from the presenter's
                            // calendar.
                            datePickerDialog = DatePickerDialog(
                                activity!!, this@HealthDetailFragment,
                                dateTime.get(Calendar.YEAR),
                                dateTime.get(Calendar.MONTH),
                                dateTime.get(Calendar.DAY_OF_MONTH)
                            )
                        else
                            datePickerDialog!!.updateDate(
                                dateTime.get(Calendar.YEAR),
                                dateTime.get(Calendar.MONTH),
                                dateTime.get(Calendar.DAY_OF_MONTH)
                            )

                        datePickerDialog!!.show()
                    }
                }
            }

        view.findViewById<BaseItemTextView>(ResourceIds.time_item)
            .setOnClick {
                with(presenter as WeightTempPresenter) {
                    if ((mode == 1 || mode == 3) && this.view != null) {
                        val dateTime = calendar
                        if (timePickerDialog == null)
                            timePickerDialog = TimePickerDialog(
                                activity!!, this@HealthDetailFragment,
                                dateTime.get(Calendar.HOUR_OF_DAY),
                                dateTime.get(Calendar.MINUTE), false
                            )
                        else
                            timePickerDialog!!.updateTime(
                                dateTime.get(Calendar.HOUR_OF_DAY),
                                dateTime.get(Calendar.MINUTE)
                            )

                        timePickerDialog!!.show()
                    }
                }
            }

        view.findViewById<FrameLayout>(ResourceIds.remove_layout_health)
            .setOnClickListener {
                showDeleteDialog()
            }

        presenter.destroy()
    }

    override fun showTemperature(temp: String) {
        timber.log.Timber.i("--- weight/temp temp: $temp")
        view!!.findViewById<BaseItemTextSelectorView>(ResourceIds.bits_temp).setText(temp )
    }


    override fun showWeight(weight: String) {
        view!!.findViewById<BaseItemTextSelectorView>(ResourceIds.bits_weight).setText(weight)
    }


    /**
     * DatePicker gives the month zero-based, and it is passed on to setDate unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        with(presenter as WeightTempPresenter) {
            setDate(year, month, dayOfMonth)
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        with(presenter as WeightTempPresenter) {
            setTime(hourOfDay, minute)
        }
    }

    private fun showDeleteDialog() {

        val title = getString(R.string.dialog_delete_temp_header)
        val message = getString(R.string.dialog_delete_temp_visit_body)
        val actionText = getString(R.string.button_delete)
        val cancelText = getString(R.string.dialog_cancel)

        // The dialog is built once and kept in the inherited dialog field, so later taps show the
        // same instance with the same listeners.
        if (dialog == null) {
            val builder = ButtonDialog(
                context!!,
                title,
                message,
                actionText,
                cancelText,
                null,
                R.color.button_red
            )

            builder.setClickListener(builder.positiveButton) {
                with(presenter as WeightTempPresenter) {
                    // The delete needs a loaded item, a network connection and a non-empty uuid.
                    // Offline shows the network error, and a missing item or an empty uuid does
                    // nothing.
                    if (item != null) {
                        if (ViewUtils.isOnline(context)) {
                            val uuid = item?.uuid
                            if (!uuid.isNullOrEmpty()) {

                                (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                                (dataSource as WeightTempRepositoryImpl).apply {
                                    // The first callback hides the loading state and finishes the
                                    // activity. The second hides it and reports the failure with a
                                    // fixed error code and the thrown error.
                                    addWeightTempById(uuid, {
                                        view?.hideLoading()
                                        (view as BaseFragment?)?.activity?.finish()
                                    }, {
                                        view?.hideLoading()
                                        (view as BaseFragment?)?.showError("Error code: 061", it, it.message)
                                    })
                                }

                            }
                        } else
                            (view as BaseFragment?)?.showNetworkError()
                    }
                }
            }
            builder.setCancelAction {}

            dialog = builder.buildDialog()
        }
        dialog?.show()
    }


    /**
     * enabled switches all five inputs together. The delete area is shown only when enabled and
     * mode are both true; for example, (true, false) allows editing but hides delete.
     */
    fun setInputsEnabled(enabled: Boolean, mode: Boolean) {
        view!!.apply {
            findViewById<BaseItemTextView>(ResourceIds.date_item)
                .setViewEnabled(enabled)
            findViewById<BaseItemTextView>(ResourceIds.time_item)
                .setViewEnabled(enabled)
            findViewById<BaseItemTextSelectorView>(ResourceIds.bits_weight)
                .setViewEnabled(enabled)
            findViewById<BaseItemTextSelectorView>(ResourceIds.bits_temp)
                .setViewEnabled(enabled)
            findViewById<BaseItemTextView>(ResourceIds.note_item_health)
                .setViewEnabled(enabled)
            findViewById<FrameLayout>(ResourceIds.remove_layout_health).visibility =
                if (enabled && mode) View.VISIBLE
                else View.GONE
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_health_detail
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }
}
