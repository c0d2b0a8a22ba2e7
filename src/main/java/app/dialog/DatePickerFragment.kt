/*
 * Shows a dialog that asks whether to delete a pet, hide it or mark it as passed away, and applies
 * the choice through the presenter of the pet edit screen. Checking the passed-away option shows a
 * date row whose labels start at today. Tapping that row opens a reused DatePickerDialog, and its
 * result rewrites timestamp and the labels. The confirm button reads the checked option and the
 * timestamp at click time. The caller must set listener to a PetActionHandler, because the confirm
 * path casts it to that type.
 */
package app.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.animal.edit.AnimalEditPresenter
import app.animal.edit.PetDetailFragment as AnimalEditScreen
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Created the first time the picker opens and kept, so later openings reuse it and only move
     * its date.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * The date applied when passed away is confirmed. updateDateLabels resets it to now and
     * onDateSet replaces it.
     */
    var timestamp: Timestamp = Timestamp.now()
    /**
     * Stays null unless the caller assigns it, and while it is null confirming does nothing.
     */
    var listener: PetActionListener? = null

    // kind 0 opens the date picker, 1 closes the dialog, 2 applies the chosen option
    class PetChoiceClickListener(private val kind: Int, private val owner: Any) :
            View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {
                    val fragment = owner as DatePickerFragment
                    fragment.showDatePicker()
                }
                1 -> {
                    val fragment = owner as DatePickerFragment
                    fragment.dismiss()
                }
                2 -> {
                    val fragment = owner as DatePickerFragment
                    // The checked option is read when the button is clicked. If no option is
                    // checked, checkedId matches none of the buttons and nothing is saved.
                    val rgOptions = fragment.requireView().findViewById<RadioGroup>(R.id.rgOptions)
                    val checkedId = rgOptions.checkedRadioButtonId
                    val btnDeletePet = fragment.requireView().findViewById<RadioButton>(R.id.btnDeletePet)
                    // Delete saves the animal unchanged and passes false as the second argument.
                    // Hide and passed away first change passAway and pass true.
                    if (checkedId == btnDeletePet.id) {
                        val listener = fragment.listener
                        if (listener != null) {
                            val handler: AnimalEditScreen.PetActionHandler = listener as AnimalEditScreen.PetActionHandler
                            handler.screen.showMessageRes(R.string.str_loading)
                            val presenter = handler.screen.getPresenter()
                            val model = handler.screen.getAnimal()
                            (presenter as AnimalEditPresenter).saveAnimalAndFinish(model, false)

                        }
                    } else {
                        val btnHidePet = fragment.requireView().findViewById<RadioButton>(R.id.btnHidePet)
                        if (checkedId == btnHidePet.id) {
                            val listener = fragment.listener
                            if (listener != null) {
                                val handler: AnimalEditScreen.PetActionHandler = listener as AnimalEditScreen.PetActionHandler
                                val animal = handler.screen.getAnimal()
                                // Clearing passAway removes an earlier passed-away mark before the
                                // save.
                                animal.passAway = null
                                handler.screen.showMessageRes(R.string.str_loading)
                                (handler.screen.getPresenter() as AnimalEditPresenter).saveAnimalAndFinish(
                                        animal,
                                        true
                                )
                            }
                        } else {
                            val btnPetPassedAway = fragment.requireView().findViewById<RadioButton>(R.id.btnPetPassedAway)
                            if (checkedId == btnPetPassedAway.id) {
                                val listener = fragment.listener
                                if (listener != null) {
                                    // Copies the picked date into a new Timestamp on the animal.
                                    // The time of day is the one current when the date was picked.
                                    val date = fragment.timestamp.toDate()
                                    val handler: AnimalEditScreen.PetActionHandler = listener as AnimalEditScreen.PetActionHandler
                                    val animal = handler.screen.getAnimal()
                                    animal.passAway = Timestamp(date)
                                    handler.screen.showMessageRes(R.string.str_loading)
                                    (handler.screen.getPresenter() as AnimalEditPresenter).saveAnimalAndFinish(
                                            animal,
                                            true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog window exists, so the window can be made full
        // width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updateDateLabels() {
        // Resets the timestamp to now, which discards any date picked earlier each time this runs.
        timestamp = Timestamp.now()
        val date = timestamp.toDate()
        // Locale.ENGLISH keeps month names in English whatever the device locale. MMMM gives the
        // full month name and d the day without a leading zero, so day 5 shows as "5".
        val monthFormat = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val monthLabel = monthFormat.format(date.time)
        val dayFormat = SimpleDateFormat("d", Locale.ENGLISH)
        val dayLabel = dayFormat.format(date.time)
        val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
        val yearLabel = yearFormat.format(date.time)
        requireView().findViewById<TextView>(R.id.tvMonth).text = monthLabel
        requireView().findViewById<TextView>(R.id.tvDayOfMonth).text = dayLabel
        requireView().findViewById<TextView>(R.id.tvYear).text = yearLabel
    }

    private fun showDatePicker() {
        // Seeds the picker with the current timestamp so it opens on the date the labels show.
        val calendar = Calendar.getInstance()
        calendar.time = timestamp.toDate()

        if (datePickerDialog == null) {
            val activity = activity

            if (activity != null) {
                datePickerDialog = DatePickerDialog(
                        activity,
                        this,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                )
            } else {
                // Only the first opening needs an activity, so reaching this point means the
                // fragment is detached.
                throw IllegalStateException("Fragment $this not attached to an activity.")
            }
        } else {
            datePickerDialog!!.updateDate(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
            )
        }

        datePickerDialog?.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to come before any content is set on the window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    /**
     * A marker type with no members. The confirm path casts it to PetActionHandler to reach the
     * edit screen.
     */
    interface PetActionListener

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Sets year, month and day in one call and keeps the current time of day. The month is
        // zero-based, so 0 formats as January.
        calendar[year, month] = dayOfMonth
        timestamp = Timestamp(calendar.time)
        val monthFormat = SimpleDateFormat("MMMM", Locale.ENGLISH)
        val monthLabel = monthFormat.format(calendar.time)
        val dayFormat = SimpleDateFormat("d", Locale.ENGLISH)
        val dayLabel = dayFormat.format(calendar.time)
        val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
        val yearLabel = yearFormat.format(calendar.time)
        requireView().findViewById<TextView>(R.id.tvMonth).text = monthLabel
        requireView().findViewById<TextView>(R.id.tvDayOfMonth).text = dayLabel
        requireView().findViewById<TextView>(R.id.tvYear).text = yearLabel
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_remove_pet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the date labels with today before any option is chosen.
        updateDateLabels()
        // Checking passed away resets the date to today and shows the date row, and unchecking
        // hides the row again.
        requireView().findViewById<RadioButton>(R.id.btnPetPassedAway).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                updateDateLabels()
                requireView().findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
            }
        }
        // The date row, the cancel button and the confirm button share one listener class, told
        // apart by kind.
        requireView().findViewById<LinearLayout>(R.id.llDate).setOnClickListener(PetChoiceClickListener(0, this))
        requireView().findViewById<TextView>(R.id.btnCancel)
                .setOnClickListener(PetChoiceClickListener(1, this))
        requireView().findViewById<TextView>(R.id.btnSelected)
                .setOnClickListener(PetChoiceClickListener(2, this))
    }

}
