/*
 * Shows today's feeding times for the current animal as a list whose rows can be marked as given
 * or set back. onViewCreated asks the presenter for the animal and the feedings and builds the
 * adapter; the presenter answers through showAnimal and showFeedings. A tap on a row that is not
 * yet given goes through a yes/cancel dialog before updateFeeding. A tap on a given row calls
 * updateFeeding at once. The presenter is attached in onCreate and onStart and detached in onStop,
 * which also drops this fragment's activity component.
 */
package app.feeding.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ButtonDialog
import app.feeding.adapter.FeedingAdapter
import app.feeding.module.StatusRouter
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.feeding.ui.SetUpTimeFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils.loadAnimalImage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.FeedingAdapterModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_status_feedings.*

class FeedingStatusFragment : BaseToolbarFragment(), FeedingView {

    // Labels read from resources in onViewCreated and handed to the adapter as a mutable copy.
    private lateinit var times: Array<String>
    // Row position the shared dialog acts on; it stays -1 until a dialog is first shown.
    private var selectedIndex: Int = -1
    private lateinit var statusAdapter: FeedingAdapter

    @Inject
    lateinit var presenter: FeedingContract

    // Injected once, before onViewCreated uses it; the presenter keeps today's record between
    // loadFeedings and updateFeeding, so a later start only attaches the view again after onStop
    // detached it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the presenter field, which must be set before the next line and before
        // onViewCreated uses it; activity!! throws if the fragment is not attached.
        activity!!.resolveComponent<StatusRouter, FeedingStatusFragment>()?.inject(this)
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // onStop detaches the view, so a restart must attach it again for the presenter's
        // callbacks to reach this fragment.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        // Detaches before removing the component, so no presenter callback arrives after the
        // component is gone.
        activity!!.removeComponent<FeedingStatusFragment>()
        super.onStop()
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(R.id.toolbar_title, getString(R.string.toolbar_foster), -1, arrayListOf(-1),
                ArrayList(),
                true,
                backClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadAnimal()
        presenter.loadFeedings()
        times = resources.getStringArray(R.array.times_numbers)
        val timesList: MutableList<String> = times.toMutableList()
        // Marking a row as given needs confirmation, but setting a given row back does not, so
        // only rows with isGiven false open the dialog.
        statusAdapter = FeedingAdapter({ feedingAdapterModel, position: Int ->
            if (!feedingAdapterModel.isGiven) {
                timber.log.Timber.d("--- statusAdapter click model.isGiven: ${feedingAdapterModel.isGiven}")
                showFeedingDialog(position)
            } else {
                timber.log.Timber.d("--- statusAdapter click model.isGiven: ${feedingAdapterModel.isGiven}")
                presenter.updateFeeding(feedingAdapterModel, position)
            }
        }, times = timesList)
        recycler.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = statusAdapter

        }

        // Opens SetUpTimeFragment on top of this screen.
        button_add.setOnClickListener { addFragment(SetUpTimeFragment.newInstance()) }
    }

    override fun showAnimal(animal: AnimalModel) {
        val animalName = loadAnimalImage(animal, foster_photo, true)
        val text = getString(R.string.status_feedings_time_header)
        // The header string is a format pattern filled with the name returned by loadAnimalImage.
        text_name.text = String.format(text, animalName)
    }

    override fun showFeedings(items: MutableList<FeedingAdapterModel>) {
        hideLoading()
        val empty = items.isEmpty()
        // An empty list hides the recycler and shows empty_image instead, and the reverse for a
        // list with rows.
        recycler.visibility = if (!empty) View.VISIBLE else View.GONE
        empty_image.visibility = if (!empty) View.GONE else View.VISIBLE
        // The presenter's list replaces the adapter's rows as a whole, so every row is redrawn.
        statusAdapter.items = items
        statusAdapter.notifyDataSetChanged()
    }

    private fun showFeedingDialog(position: Int) {
        val header: String = getText(R.string.dialog_feedings_header).toString()
        val body: String = getText(R.string.dialog_feedings_body).toString()
        val ok: String = getText(R.string.dialog_yes).toString()
        val cancel: String = getText(R.string.dialog_cancel).toString()
        // Stored before showing because the dialog's positive action reads this field rather than
        // a captured position.
        selectedIndex = position
        // The dialog is built only once and reused afterwards. For example, a tap on row 2 and
        // later on row 4 shows the same dialog, and its yes button then updates row 4.
        if (dialog == null) {
            val buttonDialog = ButtonDialog(this.context!!, header, body, ok, cancel, null, R.color.color_blue)
            buttonDialog.setClickListener(buttonDialog.positiveButton,
                    {
                        val item: FeedingAdapterModel = statusAdapter.items[selectedIndex]
                        presenter.updateFeeding(item, selectedIndex)
                    })
            // Cancel only closes the dialog and leaves the row unchanged.
            buttonDialog.setCancelAction(EmptyAction.EMPTY)
            dialog = buttonDialog.buildDialog()
        }
        dialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_status_feedings
    }

    // Lets the presenter redraw a single row after a save succeeds.
    override fun getStatusAdapter() = statusAdapter

    override fun clearViews() {
    }

    companion object {
        @JvmStatic
        fun newInstance() = FeedingStatusFragment()
    }
}
