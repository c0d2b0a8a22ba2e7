/*
 * Shows one animal's details read-only inside a toolbar fragment. onCreate reads a case type and
 * the animal's JSON from the arguments. onViewCreated then uses them: it toggles the photo
 * controls by case type, parses the JSON with Gson, fills each field from the model and finally
 * disables every field. That order is required, since onViewCreated relies on the state onCreate
 * stored. newInstance always sets case type 4.
 */
package app.pet.hidden.edit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.resources.ResourceIds
import app.ui.base.BaseToolbarFragment
import app.ui.ViewUtils
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar

class HiddenPetEditFragment : BaseToolbarFragment() {

    /**
     * Set only when the MODEL argument is present and non-empty; otherwise it stays null.
     */
    private var modelJson: String? = null

    /**
     * Stays 0 until onCreate reads CASE_TYPE. A value outside 1 to 4 leaves the photo controls as
     * the layout defines them.
     */
    private var caseType = 0

    /**
     * Uses the toolbar_owner title, an empty listener list and this fragment's back click
     * listener.
     */
    override fun createToolbarConfig() =
            MenuItemConfig(
                    R.id.toolbar_title,
                    R.string.toolbar_owner,
                    -1,
                    arrayListOf(-1),
                    arrayListOf<MenuItem.OnMenuItemClickListener>(),
                    true,
                    this.backClickListener
            )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The case type decides which photo controls are shown
        when (this.caseType) {
            // Hides the avatar and shows the photo edit area without its delete icon.
            1 -> {
                requireView().findViewById<RelativeLayout>(ResourceIds.avatar_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.photo_edit_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ResourceIds.image_delete).visibility = View.GONE
            }
            // Case 4 is the one newInstance sets. It shows the avatar and hides both the photo
            // edit area and the remove layout.
            2, 4 -> {
                requireView().findViewById<RelativeLayout>(ResourceIds.avatar_container).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(ResourceIds.photo_edit_layout).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ResourceIds.remove_layout).visibility = View.GONE
            }
            // Same as case 1 except that the delete icon is shown.
            3 -> {
                requireView().findViewById<RelativeLayout>(ResourceIds.avatar_container).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.photo_edit_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ResourceIds.image_delete).visibility = View.VISIBLE
            }
        }

        val gson = Gson()
        // A non-empty MODEL argument is required here. Gson returns null for a null string, and
        // every field read below dereferences the result.
        val animalModel = gson.fromJson<AnimalModel>(this.modelJson, AnimalModel::class.java)

        requireView().findViewById<ImageView>(ResourceIds.image_top).also { image_top ->
            ViewUtils.loadAnimalImage(
                    animal = animalModel
                    , imageView = image_top
            )
        }

        requireView().findViewById<BaseItemTextView>(ResourceIds.species)
                .setText(animalModel.species)

        requireView().findViewById<BaseItemTextView>(ResourceIds.foster_name)
                .setText(animalModel.name)

        requireView().findViewById<BaseItemTextView>(ResourceIds.gender)
                .setText(animalModel.gender)

        requireView().findViewById<BaseItemTextView>(ResourceIds.colour)
                .setText(animalModel.colour)

        requireView().findViewById<BaseItemTextView>(ResourceIds.breed)
                .setText(animalModel.breed)

        // birthday must be non-null. The same Calendar is reused for the pass-away date, so the
        // birthday is formatted before cal.time is overwritten.
        val cal = Calendar.getInstance().apply { time = animalModel.birthday!!.toDate() }
        requireView().findViewById<BaseItemTextView>(ResourceIds.birthday)
                .setText(ViewUtils.formatDate(cal.timeInMillis))

        // Only an animal with a pass-away date makes this field visible; otherwise it keeps the
        // visibility set in the layout.
        animalModel.passAway
                ?.let {
                    cal.time = it.toDate()
                    requireView().findViewById<BaseItemTextView>(ResourceIds.bitv_pass_away)
                            .visibility = View.VISIBLE
                    requireView().findViewById<BaseItemTextView>(ResourceIds.bitv_pass_away)
                            .setText(ViewUtils.formatDate(cal.timeInMillis))
                }
        // Two decimals in the default locale, so a weight of 4.5 shows as 4.50, or as 4,50 where a
        // comma is the decimal separator. The unit goes into the selector's second text field.
        requireView().findViewById<BaseItemTextSelectorView>(ResourceIds.weight)
                .setText(String.format("%.2f", animalModel.weight))
        requireView().findViewById<BaseItemTextSelectorView>(ResourceIds.weight)
                .getSecondEditText().setText(animalModel.weightUnit)

        requireView().findViewById<BaseItemTextView>(ResourceIds.licence_id)
                .setText(animalModel.licence)

        requireView().findViewById<BaseItemTextView>(ResourceIds.microchip_id)
                .setText(animalModel.microchip)

        requireView().findViewById<BaseItemTextView>(ResourceIds.notes)
                .setText(animalModel.notes)

        // Every field is disabled, including the pass-away field when it is hidden, so the screen
        // cannot be edited.
        requireView().findViewById<BaseItemTextView>(ResourceIds.species).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.foster_name).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.gender).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.colour).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.breed).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.birthday).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.bitv_pass_away)
                .setViewEnabled(false)
        requireView().findViewById<BaseItemTextSelectorView>(ResourceIds.weight)
                .setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.licence_id).setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.microchip_id)
                .setViewEnabled(false)
        requireView().findViewById<BaseItemTextView>(ResourceIds.notes).setViewEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, caseType stays 0 and modelJson stays null.
        if (this.arguments != null) {
            // getInt yields 0 when CASE_TYPE is missing, so no branch of the visibility switch
            // runs.
            this.caseType = this.requireArguments()
                    .getInt("CASE_TYPE")
            val json = this.requireArguments()
                    .getString("MODEL")
            // An empty string is treated the same as a missing model.
            if (json != null && json.isNotEmpty()) {
                this.modelJson = json
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This fragment holds no view references of its own, so there is nothing to release.
     */
    override fun clearViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hidden_pet_edit_details
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(json: String?): HiddenPetEditFragment {
            return HiddenPetEditFragment()
                    .apply {
                        val bundle = Bundle()
                        bundle.putInt("CASE_TYPE", 4)
                        // A null json leaves MODEL out, so modelJson stays null and onViewCreated
                        // has no model to parse.
                        json?.let { bundle.putString("MODEL", it) }
                        arguments = bundle
                    }
        }
    }
}
