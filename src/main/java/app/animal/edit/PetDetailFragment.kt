/*
 * Runs one pet form inside the pet pager and hands saving, photo and permission work to its
 * injected presenter. onCreate injects and attaches the presenter, then takes the pet from the
 * JSON argument or from the presenter's media store. onViewCreated copies the pet into the fields
 * and wires the clicks, and updateTitleAndMenu then sets the title, menu and editable rows from
 * type. readFormIntoAnimal, markChanged, setPhotoUrl and onSaveSuccess are the contract methods
 * the attached presenter works through. Between picking and reading the form, only the birthday is
 * held apart from the pet.
 */
package app.animal.edit

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.dialog.DatePickerFragment
import app.media.store.PetMediaStore
import app.pets.list.contract.PetDetailComponent
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import javax.inject.Inject
import unnamed.AnimalSendListener

/**
 * The pet form: type 1 adds a pet, 2 shows the selected pet (tab 0 of the pet pager) and 3 edits
 * it. Edit and Done sit in the toolbar; in edit mode the photo can be replaced and the pet hidden,
 * marked passed away or deleted.
 */
class PetDetailFragment : BaseToolbarFragment(), ToolbarSubcomponent {

    /** Lets the remove-pet dialog reach the form it was opened from. */
    class PetActionHandler(val screen: PetDetailFragment) : DatePickerFragment.PetActionListener

    /**
     * Injected in onCreate from the component the activity resolves for this class; if none is
     * resolved it stays null, and the ?. calls on it then do nothing.
     */
    @Inject
    @JvmField
    var presenter: ToolbarComponent? = null

    /** 1 = add, 2 = view, 3 = edit. */
    @JvmField
    var type = 1

    /** The pet shown; readFormIntoAnimal writes the fields into it. */
    @JvmField
    var animal = AnimalModel("", type = AnimalType.OWNER)

    /** The name the pet was last saved with. */
    var initialName: String? = null

    /**
     * Set by markChanged and read through hasChanged; nothing in this class clears it.
     */
    private var changed = false

    /**
     * The birthday as last loaded or picked; it reaches the pet only when readFormIntoAnimal
     * copies it.
     */
    private var birthday: Timestamp? = null

    fun getPresenter(): ToolbarComponent? = presenter

    fun getAnimal(): AnimalModel = animal

    /** The pager the form is a page of, built again after a change. */
    val apptsNavigator: Fragment?
        get() = parentFragment

    override fun getLayoutId(): Int = R.layout.fragment_pet_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().resolveComponent(PetDetailFragment::class.java) as PetDetailComponent?)?.inject(this)
        presenter?.attachView(this)
        // Without arguments, or without the key, the form falls back to add mode.
        type = arguments?.getInt(ARG_TYPE, 1) ?: 1
        val json = arguments?.getString(ARG_MODEL)
        // Non-empty JSON wins. Otherwise view and edit modes take the pet held by the presenter's
        // media store, and add mode (or an empty store) keeps the blank OWNER-type model.
        if (!json.isNullOrEmpty()) {
            animal = Gson().fromJson(json, AnimalModel::class.java)
        } else if (type != 1) {
            ((presenter as AnimalEditPresenter).stateHolder as PetMediaStore).animal?.let { animal = it }
        }
        // These snapshots are taken after the pet is chosen. The toolbar title then keeps the
        // saved name while the name field is edited, and birthday starts from the stored value.
        initialName = animal.name
        birthday = animal.birthday
    }

    /**
     * Edit and Done are listed in the same order as their listeners, AnimalSendListener 0 and 1.
     * The title comes from toolbarTitle, so it follows the type read in onCreate.
     */
    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title,
        toolbarTitle(),
        R.menu.toolbar_menu,
        arrayListOf(R.id.menu_edit, R.id.menu_done),
        arrayListOf<MenuItem.OnMenuItemClickListener>(AnimalSendListener(0, this), AnimalSendListener(1, this)),
        true,
        BackOrCloseClickListener(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are filled before the listeners are wired and before updateTitleAndMenu
        // enables or disables them.
        showAnimal()
        view.findViewById<View>(R.id.photo_layout).setOnClickListener {
            // In view mode the photo ignores taps. Otherwise the form asks for storage and camera
            // permissions with code 1132, and the answer goes through onRequestPermissionsResult
            // to the presenter.
            if (type != 2) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 1132)
            }
        }
        field(R.id.birthday).setRowOnClickListener(View.OnClickListener { if (type != 2) showBirthdayPicker() })
        view.findViewById<View>(R.id.text_remove).setOnClickListener {
            // Shown from the child fragment manager, tagged with the dialog's class name.
            val dialog = DatePickerFragment()
            dialog.listener = PetActionHandler(this)
            dialog.show(childFragmentManager, DatePickerFragment::class.java.simpleName)
        }
        // Needs the view, so it runs last here.
        updateTitleAndMenu()
    }

    /** Title, Edit/Done and the fields follow the type; Done reads the fields after this, so they keep what was typed. */
    fun updateTitleAndMenu() {
        // Before the view exists, or after it is gone, this does nothing.
        val root = view ?: return
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar_title)
        toolbar.title = toolbarTitle()
        // Edit appears only in view mode, and Done only in add or edit mode.
        toolbar.menu.findItem(R.id.menu_edit)?.isVisible = type == 2
        toolbar.menu.findItem(R.id.menu_done)?.isVisible = type != 2
        val editable = type != 2
        // The weight selector is not a BaseItemTextView, so it is toggled apart from FIELDS. The
        // remove row shows only in edit mode.
        FIELDS.forEach { field(it).setViewEnabled(editable) }
        root.findViewById<BaseItemTextSelectorView>(R.id.weight).setViewEnabled(editable)
        root.findViewById<View>(R.id.remove_layout).visibility = if (type == 3) View.VISIBLE else View.GONE
    }

    /**
     * Uses initialName rather than the name field, so the title keeps the saved name while
     * editing; a null name gives an empty placeholder.
     */
    private fun toolbarTitle(): String =
        if (type == 1) getString(R.string.toolbar_new_pet)
        else getString(R.string.toolbar_my_pet, initialName.orEmpty())

    /**
     * requireView throws when there is no view, so call this only while the view exists.
     */
    private fun field(id: Int): BaseItemTextView = requireView().findViewById(id)

    private fun showAnimal() {
        field(R.id.foster_name).text = animal.name.orEmpty()
        field(R.id.species).text = animal.species.orEmpty()
        field(R.id.gender).text = animal.gender.orEmpty()
        field(R.id.colour).text = animal.colour.orEmpty()
        field(R.id.breed).text = animal.breed.orEmpty()
        field(R.id.licence_id).text = animal.licence.orEmpty()
        field(R.id.microchip_id).text = animal.microchip.orEmpty()
        field(R.id.notes).text = animal.notes.orEmpty()
        // Resets birthday from the pet, so a date that was picked but not yet read into the pet is
        // dropped when the form is shown again.
        birthday = animal.birthday
        field(R.id.birthday).text = birthday?.let { ViewUtils.formatDate(it.toDate().time) }.orEmpty()
        val weight = requireView().findViewById<BaseItemTextSelectorView>(R.id.weight)
        // A zero weight shows as an empty field, and readFormIntoAnimal turns an empty field back
        // into 0.0. The default-locale format may write 3.5 as 3,50; the comma replacement on
        // reading turns that back into 3.5.
        weight.text = if (animal.weight == 0.0) "" else String.format("%.2f", animal.weight)
        weight.getSecondEditText().setText(animal.weightUnit)
        setPhotoUrl(animal.url.orEmpty())
    }

    /**
     * A name of only spaces counts as missing, which matches the trim on save.
     */
    fun validateName(): Boolean = field(R.id.foster_name).text.isNotBlank()

    fun isAddMode(): Boolean = type == 1

    /** Shows the picture; the pet's url changes only with an upload. */
    override fun setPhotoUrl(url: String) {
        view?.findViewById<ImageView>(R.id.image_top)?.let { ViewUtils.loadImage(it, url, false) }
    }

    /** Writes the fields into the pet and returns it. */
    override fun readFormIntoAnimal(): AnimalModel {
        // Only the name is trimmed; the other text fields are stored as typed.
        animal.name = field(R.id.foster_name).text.trim()
        animal.species = field(R.id.species).text
        animal.gender = field(R.id.gender).text
        animal.colour = field(R.id.colour).text
        animal.breed = field(R.id.breed).text
        animal.licence = field(R.id.licence_id).text
        animal.microchip = field(R.id.microchip_id).text
        animal.notes = field(R.id.notes).text
        animal.birthday = birthday
        val weight = requireView().findViewById<BaseItemTextSelectorView>(R.id.weight)
        // Input that does not parse, for example "abc" or an empty field, is stored as 0.0.
        animal.weight = weight.textData.replace(',', '.').toDoubleOrNull() ?: 0.0
        animal.weightUnit = weight.getSecondEditText().text.toString()
        return animal
    }

    /** The pet is stored: the form closes with RESULT_OK. */
    override fun onSaveSuccess() {
        detachView()
        // Sets RESULT_OK with an empty intent before finishing, so the caller sees success but
        // gets no data.
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
    }

    override fun markChanged() {
        changed = true
    }

    fun hasChanged(): Boolean = changed

    fun showAddError() {
        detachView()
        showError(getString(R.string.str_error_title1), null, getString(R.string.str_error_something_went_wrong))
    }

    private fun showBirthdayPicker() {
        val calendar = Calendar.getInstance()
        // The picker opens at the current birthday, or at today when there is none. Calendar
        // months and the dialog's months both count from 0, so they pass through unchanged.
        birthday?.let { calendar.time = it.toDate() }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance()
            // set keeps the clock time from getInstance, so the stored timestamp carries the time
            // of picking rather than midnight.
            picked.set(year, month, day)
            birthday = Timestamp(picked.time)
            field(R.id.birthday).text = ViewUtils.formatDate(picked.timeInMillis)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    /**
     * Copies the permissions into an Array<String?> for the presenter. Every request code,
     * including 1132, is handed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        (presenter as AnimalEditPresenter).onRequestPermissionsResult(requestCode, arrayOf<String?>(*permissions), grantResults)
    }

    /**
     * Every activity result goes to the presenter without filtering.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Undoes onCreate in reverse order: the presenter lets go of this view, then the activity
        // drops this class's component.
        presenter?.detachView()
        activity?.removeComponent(PetDetailFragment::class.java)
        super.onDestroy()
    }

    override fun clearViews() {
    }

    companion object FACTORY {
        /**
         * The argument keys that newInstance writes and onCreate reads.
         */
        private const val ARG_TYPE = "TYPE"
        private const val ARG_MODEL = "MODEL"

        /**
         * The text rows that updateTitleAndMenu enables and disables together. Birthday is among
         * them, and its taps are also gated by type.
         */
        private val FIELDS = intArrayOf(
            R.id.foster_name, R.id.species, R.id.gender, R.id.colour, R.id.breed, R.id.birthday,
            R.id.licence_id, R.id.microchip_id, R.id.notes
        )

        /** type: 1 add, 2 view, 3 edit; json: the pet as JSON, or empty for the selected pet. */
        @JvmStatic
        fun newInstance(type: Int, json: String?): PetDetailFragment = PetDetailFragment().apply {
            // A null json is stored as it is, and onCreate then treats it like an empty one.
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_MODEL, json)
            }
        }
    }
}
