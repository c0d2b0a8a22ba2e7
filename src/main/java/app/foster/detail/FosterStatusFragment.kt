/*
 * Shows a status screen for one animal: its image, a title with its name, and six rows opening
 * other screens. The component is resolved from the activity, injected and the presenter attached
 * in onCreate and again in onStart, since onStop detaches and removes it. onViewCreated reads the
 * animal from the presenter's data store and gives each row a RowClickListener whose index picks
 * the destination.
 */
package app.foster.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.dosage.list.StatusNotesFragment
import app.feeding.view.FeedingStatusFragment
import app.foster.detail.contract.FosterStatusContract
import app.gallery.WellnessFragment
import app.health.list.HealthListFragment
import app.media.store.PetMediaStore
import app.output.actions.OutputListFragment
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.ViewUtils.loadImage
import app.ui.menu.MenuItemConfig
import app.log.log
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.medication.MedicationAdministerActivity

class FosterStatusFragment : BaseToolbarFragment(), HistoryView {
	
	//<editor-fold desc="Listeners">
	class RowClickListener(
		private val position: Int,
		private val fragment: FosterStatusFragment
	) : View.OnClickListener {
		/**
		 * Every branch reaches the host through the presenter's view, so a click after detachView,
		 * when that view is null, does nothing; an index outside 0 to 5 also matches no branch.
		 */
		override fun onClick(v: View) {
			when (position) {
				// Weight is the only row that replaces the current fragment; the others add theirs
				// on top, wellness and notes on the back stack, since their back arrows go back.
				0 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.replaceFragment(HealthListFragment.newInstance(1))
				1 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.addFragment(OutputListFragment.newInstance())
				2 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.pushFragment(WellnessFragment.create())
				// Medication opens a separate activity rather than a fragment, and only while the
				// view is still attached to an activity.
				3 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.activity?.let {
					it.startActivity(MedicationAdministerActivity.factory.createIntent(it))
				}
				4 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.addFragment(FeedingStatusFragment.newInstance())
				5 -> ((fragment.presenter as HistoryPresenterImpl).view as BaseFragment?)?.pushFragment(StatusNotesFragment.newInstance())
			}
		}
	}
	//</editor-fold>
	lateinit var presenter: HistoryPresenter

	/**
	 * The presenter is needed from onViewCreated on, which runs before the first onStart.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection sets the lateinit presenter; if the activity yields no component, the next
		// line throws because the presenter was never assigned.
		activity!!.resolveComponent<FosterStatusContract>(FosterStatusFragment::class.java)?.inject(this)
		presenter.attachView(this)
	}
	override fun onStart() {
		super.onStart()
		// onStop removed the component, so a restarted fragment must resolve a fresh one and
		// inject again before reattaching.
		activity!!.resolveComponent<FosterStatusContract>(FosterStatusFragment::class.java)?.inject(this)
		presenter.attachView(this)
		"presenter = $presenter".log()
	}
	
	override fun onStop() {
		presenter.detachView()
		activity!!.removeComponent(FosterStatusFragment::class.java)
		super.onStop()
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun clearViews() {
	}
	
	override fun getLayoutId() = R.layout.fragment_status
	
	/**
	 * The toolbar title uses the status format with an empty name; the header title set in
	 * onViewCreated carries the animal's name.
	 */
	override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
			R.id.toolbar_title,
			formatTitle(""),
			-1,
			arrayListOf(-1),
			arrayListOf<MenuItem.OnMenuItemClickListener>(),
			true,
			backClickListener
	)
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(presenter as HistoryPresenterImpl)
			.let { presenter ->
				val animal = (presenter.dataStore as PetMediaStore).animal
				// With no attached view, image and title are left unset; a missing animal gives a
				// null image URL and an empty name.
				presenter.view?.let {
					val fragment = it as FosterStatusFragment
					fragment.requireView()
						.findViewById<ImageView>(ResourceIds.foster_image)
						.loadImage(animal?.url,
							center = true)
					// TITLE
					fragment.requireView()
						.findViewById<TextView>(ResourceIds.title_text)
						.text = fragment.formatTitle(animal?.name.orEmpty())
				}
			}
		// ROWS
		with(requireView()) {
			// Each row's index must match its branch in RowClickListener.onClick: 0 weight, 1
			// output, 2 wellness, 3 medication, 4 feedings, 5 notes.
			findViewById<RelativeLayout>(ResourceIds.weight).apply { setOnClickListener(RowClickListener(0, this@FosterStatusFragment)) }
			findViewById<RelativeLayout>(ResourceIds.output).apply { setOnClickListener(RowClickListener(1, this@FosterStatusFragment)) }
			findViewById<RelativeLayout>(ResourceIds.wellness).apply { setOnClickListener(RowClickListener(2, this@FosterStatusFragment)) }
			findViewById<RelativeLayout>(ResourceIds.medication).apply { setOnClickListener(RowClickListener(3, this@FosterStatusFragment)) }
			findViewById<RelativeLayout>(ResourceIds.feedings).apply { setOnClickListener(RowClickListener(4, this@FosterStatusFragment)) }
			findViewById<RelativeLayout>(ResourceIds.notes).apply { setOnClickListener(RowClickListener(5, this@FosterStatusFragment)) }
			findViewById<Toolbar>(ResourceIds.toolbar_title).setNavigationIcon(R.drawable.ic_foster_toolbar)
		}
		presenter.destroy()
	}
	
	/**
	 * Substitutes the name into the toolbar_status string with String.format.
	 */
	fun formatTitle(name: String) = getString(R.string.toolbar_status)
		.format(name)
	
	companion object {
		@JvmStatic
		fun newInstance() = FosterStatusFragment()
	}
}
