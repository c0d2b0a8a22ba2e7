/*
 * Shows one medication of one animal as a read-only detail screen under a toolbar with a back
 * action. newInstance puts both models into the arguments as strings. onCreate parses them back
 * into the two fields, the medication through toMedicationModel and the animal through Gson.
 * onViewCreated then fills the layout with the photo, a title, the drug name, the notes and the
 * formatted end date. The fragment lifecycle calls onCreate before onViewCreated, so the fields
 * already hold the parsed models when the views are filled.
 */
package app.animal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.toMedicationModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import android.view.MenuItem

class MedicationInfoFragment: BaseToolbarFragment() {

    /**
     * These empty defaults are used only when arguments is null; otherwise onCreate replaces both
     * before any view is bound.
     */
    private var medication: MedicationModel = MedicationModel()
    private var animal: AnimalModel = AnimalModel()

    companion object {
        @JvmStatic
        fun newInstance(medicationString: String, animalString: String) =
            MedicationInfoFragment().apply {
                arguments = Bundle().apply {
                    // The keys "MODEL" and "MODEL_ANIMAL" must match the ones onCreate reads, or
                    // the fields keep their defaults.
                    putString("MODEL", medicationString)
                    putString("MODEL_ANIMAL", animalString)
                }
            }
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // backClickListener is the only listener passed here, and the menu listener list is empty.
        return MenuItemConfig(
            R.id.toolbar_title,
            R.string.toolbar_foster,
            -1,
            arrayListOf(-1),
            arrayListOf<MenuItem.OnMenuItemClickListener>(),
            true,
            backClickListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This flag goes only to loadImage, together with the animal's photo url.
        val isFoster = animal.type == AnimalType.FOSTER

        val mImageView = requireView().findViewById<ImageView>(ResourceIds.iv_foster_photo)
        ViewUtils.loadImage(mImageView, animal.url, isFoster)

        // The title is the animal name, a space, then the string resource; a name "Rex" gives "Rex
        // " followed by that text.
        val headingTitle = animal.name
        requireView().findViewById<TextView>(
            ResourceIds.tv_title
        ).text = "$headingTitle ${getString(R.string.str_medications)}"

        requireView().findViewById<TextView>(ResourceIds.tv_drug_name_value).text = medication.drugName

        requireView().findViewById<BaseItemTextView>(ResourceIds.base_item_drug_notes).setViewEnabled(false)
        // A null note is shown as an empty string.
        requireView().findViewById<BaseItemTextView>(ResourceIds.base_item_drug_notes).text = medication.note ?: ""

        val calendar: Calendar = Calendar.getInstance()
        // endDate must be non-null, or the !! throws; it is routed through Calendar to get epoch
        // milliseconds for formatDate.
        calendar.time = medication.endDate!!.toDate()
        requireView().findViewById<TextView>(ResourceIds.tv_drug_end_date_value).text = ViewUtils.formatDate(calendar.timeInMillis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key becomes an empty string before parsing.
            val medicationString = it.getString("MODEL") ?: ""
            val animalString = it.getString("MODEL_ANIMAL") ?: ""

            medication = medicationString.toMedicationModel()
            animal = Gson().fromJson(animalString, AnimalModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_med_info

    override fun clearViews() {
    }
}
