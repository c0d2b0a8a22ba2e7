/*
 * Drives one foster form whose behaviour switches on mode. onCreate reads mode and a JSON animal
 * from the arguments, falling back to the animal held by the presenter's PetMediaStore.
 * updateToolbarMenu sets the title, Edit/Done and which fields are editable, and collectAnimal
 * copies the fields back into the same AnimalModel for saving. Photo, permission and activity
 * results go to the presenter; the component is injected in onCreate and removed in onDestroy.
 */
package app.feature.pets.close

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.dialog.ButtonDialog
import app.feature.pets.close.di.FosterDetailComponent
import app.media.store.PetMediaStore
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import javax.inject.Inject
import unnamed.AnimalSaveMenuClickListener

/**
 * The foster form: mode 1 adds a foster (AddFosterActivity), 2 shows the selected foster (tab 0 of
 * the foster pager) and 3 edits it. Edit and Done sit in the toolbar; in edit mode the photo can be
 * replaced and the foster deleted.
 */
class FosterDetailFragment : BaseToolbarFragment(), CloseScreenComponent {

    /**
     * Null if the activity resolves no FosterDetailComponent; later casts to AnimalFormPresenter
     * require the injected presenter to be one.
     */
    @Inject
    @JvmField
    var presenter: CloseScreenBuilder? = null

    /** 1 = add, 2 = view, 3 = edit. */
    @JvmField
    var mode = 1

    /** The foster shown; collectAnimal writes the fields into it. */
    var animal = AnimalModel()

    /** The name the foster was last saved with. */
    var fosterName: String? = null

    /** The animal ID the foster was last saved with; a changed ID is checked before saving. */
    var animalId: String? = null

    /** Set when a save changed what the foster pager shows, so the pager is built again. */
    var refreshNeeded = false


    /**
     * The picked date is held here, not in animal, until collectAnimal, so an abandoned edit
     * leaves the model's date; showAnimal resets it.
     */
    private var birthday: Timestamp? = null

    fun getPresenter(): CloseScreenBuilder? = presenter

    override fun getLayoutId(): Int = R.layout.fragment_foster_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().resolveComponent(FosterDetailFragment::class.java) as FosterDetailComponent?)?.inject(this)
        presenter?.attachView(this)
        mode = arguments?.getInt(ARG_MODE, 1) ?: 1
        val json = arguments?.getString(ARG_MODEL)
        // An empty or missing JSON counts as absent; view and edit then show the store's animal,
        // while add mode or an empty store starts blank.
        animal = when {
            !json.isNullOrEmpty() -> Gson().fromJson(json, AnimalModel::class.java)
            mode != 1 -> ((presenter as AnimalFormPresenter).vitalsRepository as PetMediaStore).animal ?: AnimalModel()
            else -> AnimalModel()
        }
        fosterName = animal.name
        animalId = animal.animalID
        birthday = animal.birthday
    }

    /**
     * The two listeners are matched by position with the Edit and Done item ids, told apart by 0
     * and 1.
     */
    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title,
        toolbarTitle(),
        R.menu.toolbar_menu,
        arrayListOf(R.id.menu_edit, R.id.menu_done),
        arrayListOf<MenuItem.OnMenuItemClickListener>(AnimalSaveMenuClickListener(0, this), AnimalSaveMenuClickListener(1, this)),
        true,
        CloseClickListener(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAnimal()
        view.findViewById<View>(R.id.photo_layout).setOnClickListener {
            // In add or edit mode a tap only requests storage and camera permissions; the
            // presenter handles the result through onRequestPermissionsResult.
            if (mode != 2) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 1132)
            }
        }
        field(R.id.birthday).setRowOnClickListener(View.OnClickListener { if (mode != 2) showBirthdayPicker() })
        // Always wired, but updateToolbarMenu hides the row outside mode 3.
        view.findViewById<View>(R.id.text_remove).setOnClickListener { showDeleteDialog() }
        updateToolbarMenu()
    }

    /** Title, Edit/Done and the fields follow the mode; back in view mode the saved values show again. */
    fun updateToolbarMenu() {
        // Does nothing before the view exists or after it is gone.
        val root = view ?: return
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar_title)
        toolbar.title = toolbarTitle()
        toolbar.menu.findItem(R.id.menu_edit)?.isVisible = mode == 2
        toolbar.menu.findItem(R.id.menu_done)?.isVisible = mode != 2
        // Redrawing from animal shows a saved edit because collectAnimal writes into that same
        // object; unsaved field text is lost.
        if (mode == 2) {
            showAnimal()
        }
        val editable = mode != 2
        FIELDS.forEach { field(it).setViewEnabled(editable) }
        root.findViewById<BaseItemTextSelectorView>(R.id.weight).setViewEnabled(editable)
        root.findViewById<View>(R.id.remove_layout).visibility = if (mode == 3) View.VISIBLE else View.GONE
    }

    /**
     * View and edit use the last saved name, empty when it is null.
     */
    private fun toolbarTitle(): String =
        if (mode == 1) getString(R.string.toolbar_new_foster)
        else getString(R.string.toolbar_title_my_foster, fosterName.orEmpty())

    private fun field(id: Int): BaseItemTextView = requireView().findViewById(id)

    private fun showAnimal() {
        field(R.id.foster_name).text = animal.name.orEmpty()
        field(R.id.animal_id).text = animal.animalID.orEmpty()
        field(R.id.species).text = animal.species.orEmpty()
        field(R.id.gender).text = animal.gender.orEmpty()
        field(R.id.colour).text = animal.colour.orEmpty()
        field(R.id.breed).text = animal.breed.orEmpty()
        field(R.id.notes).text = animal.notes.orEmpty()
        birthday = animal.birthday
        field(R.id.birthday).text = birthday?.let { ViewUtils.formatDate(it.toDate().time) }.orEmpty()
        val weight = requireView().findViewById<BaseItemTextSelectorView>(R.id.weight)
        // Exactly 0.0 shows blank; otherwise two decimals in the default locale, so 4.5 shows as
        // 4.50 or 4,50.
        weight.text = if (animal.weight == 0.0) "" else String.format("%.2f", animal.weight)
        weight.getSecondEditText().setText(animal.weightUnit)
        setPhotoUrl(animal.url.orEmpty())
    }

    /** Shows the picture; the foster's url changes only with an upload. */
    fun setPhotoUrl(url: String) {
        view?.findViewById<ImageView>(R.id.image_top)?.let { ViewUtils.loadImage(it, url, true) }
    }

    /**
     * A name of only spaces is invalid.
     */
    fun isNameValid(): Boolean = field(R.id.foster_name).text.isNotBlank()

    /** Writes the fields into the foster and returns it. */
    fun collectAnimal(): AnimalModel {
        // Name and ID are trimmed; the other fields are stored as typed.
        animal.name = field(R.id.foster_name).text.trim()
        animal.animalID = field(R.id.animal_id).text.trim()
        animal.species = field(R.id.species).text
        animal.gender = field(R.id.gender).text
        animal.colour = field(R.id.colour).text
        animal.breed = field(R.id.breed).text
        animal.notes = field(R.id.notes).text
        animal.birthday = birthday
        val weight = requireView().findViewById<BaseItemTextSelectorView>(R.id.weight)
        // A comma is read as the decimal mark, so "4,50" becomes 4.5; empty or unparsable text
        // stores 0.0, which showAnimal shows blank.
        animal.weight = weight.textData.replace(',', '.').toDoubleOrNull() ?: 0.0
        animal.weightUnit = weight.getSecondEditText().text.toString()
        return animal
    }

    fun markRefreshNeeded() {
        refreshNeeded = true
    }

    /** A foster being added stays new until the form closes. */
    fun isNewAnimal(): Boolean = mode == 1

    fun showAddError() {
        detachView()
        showError(getString(R.string.str_error_title1), null, getString(R.string.str_error_something_went_wrong))
    }

    /** The foster is stored: the form closes with RESULT_OK. */
    fun saveAndClose() {
        // CloseActivityAction needs the presenter to be an AnimalFormPresenter.
        CloseActivityAction(presenter as AnimalFormPresenter).invoke()
    }

    private fun showBirthdayPicker() {
        // The picker opens on the current birthday, or today if none.
        val calendar = Calendar.getInstance()
        birthday?.let { calendar.time = it.toDate() }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance()
            // Only the date is set, so the time of day is that of the pick.
            picked.set(year, month, day)
            birthday = Timestamp(picked.time)
            field(R.id.birthday).text = ViewUtils.formatDate(picked.timeInMillis)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    private fun showDeleteDialog() {
        val dialog = ButtonDialog(
            requireContext(),
            getString(R.string.dialog_delete_foster_header),
            getString(R.string.dialog_delete_foster_body),
            getString(R.string.button_delete),
            getString(R.string.dialog_cancel),
            null,
            R.color.button_red
        )
        // Confirming runs SaveAnimalLambda with this fragment; cancelling does nothing.
        dialog.setClickListener(dialog.positiveButton, SaveAnimalLambda(this))
        dialog.setCancelAction(NoOpAction)
        this.dialog = dialog.buildDialog()
        this.dialog?.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        (presenter as AnimalFormPresenter).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Detach before removing the component so the presenter stops reaching this fragment.
        presenter?.detachView()
        activity?.removeComponent(FosterDetailFragment::class.java)
        super.onDestroy()
    }

    override fun clearViews() {
    }

    companion object {
        private const val ARG_MODE = "MODE"
        private const val ARG_MODEL = "MODEL"

        /**
         * Rows toggled together; the weight row is a different view type and is handled apart.
         */
        private val FIELDS = intArrayOf(
            R.id.foster_name, R.id.animal_id, R.id.species, R.id.gender, R.id.colour, R.id.breed, R.id.birthday, R.id.notes
        )

        /** mode: 1 add, 2 view, 3 edit; json: the foster as JSON, or empty for the selected foster. */
        @JvmStatic
        fun newInstance(mode: Int, json: String?): FosterDetailFragment = FosterDetailFragment().apply {
            // A null json is stored as null and treated in onCreate like an empty one.
            arguments = Bundle().apply {
                putInt(ARG_MODE, mode)
                putString(ARG_MODEL, json)
            }
        }
    }
}
