/*
 * Shows a pet's health menu: a header with the pet's image and name, and eight buttons that each
 * start a PetHealthActivity screen with request code 13. beforeInflate resolves this fragment's
 * component from the activity, injects the presenter and attaches the view; onDestroyView detaches
 * the presenter and removes the component, so the two calls bracket the view's lifetime. When a
 * started screen returns RESULT_OK, the fragment takes page 3 from its parent tab fragment and
 * refreshes it if that page is an AppointmentMessages.
 */
package app.condition.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.appointments2.AppointmentMessages
import app.condition.module.PetHealthListView
import app.condition.view.Condition as ConditionPresenter
import app.resources.ResourceIds
import app.ui.base.BaseTabFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.health.PetHealthActivity

class PetHealthFragment : BaseToolbarFragment(), ConditionView {

    /**
     * Set only by inject in beforeInflate; if no component is resolved, any later use throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ConditionContract

    /**
     * The JvmName rename keeps this getter from clashing on the JVM with the getLayoutId override
     * below, which would otherwise share its signature.
     */
    @get:JvmName("layoutIdRes") val layoutId: Int
        get() = R.layout.fragment_pets_health

    override fun getLayoutId(): Int = layoutId

    override fun createToolbarConfig(): MenuItemConfig = toolbarConfig

    /**
     * Views are looked up with findViewById each time, so there is no view cache to clear.
     */
    override fun clearViews() {
    }

    /**
     * The view holds nothing to release.
     */
    override fun destroy() {
    }

    /**
     * A new config is built on each read, and getString needs the fragment attached to a context.
     */
    val toolbarConfig: MenuItemConfig
        get() = MenuItemConfig(
                R.id.toolbar_title,
                getString(R.string.toolbar_owner),
                -1,
                AppHelpers.newList(-1),
                ArrayList<MenuItem.OnMenuItemClickListener>(),
                true,
                backClickListener)

    override fun onDestroyView() {
        presenter.detachView()
        // activity!! throws if the fragment is already detached from its activity.
        AppHelpers.removeComponent(activity!!, PetHealthFragment::class.java)
        super.onDestroyView()
    }

    /**
     * Injection must come before attachView, because attachView reads the presenter that inject
     * sets.
     */
    override fun beforeInflate() {
        (AppHelpers.resolveComponent(activity!!, PetHealthFragment::class.java) as PetHealthListView?)
                ?.inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the injected ConditionContract is not a
        // ConditionPresenter. A null animal falls back to an empty AnimalModel, so the header is
        // still filled.
        val conditionPresenter = presenter as ConditionPresenter
        val pet = conditionPresenter.repository.animal ?: AnimalModel()
        (conditionPresenter.view as PetHealthFragment?)?.let { fragment ->
            fragment.requireView().findViewById<ImageView>(ResourceIds.iv_pet).let { image ->
                ViewUtils.loadImage(image, pet.url, false, 2)
            }
            // health_header is used as a format string, with the pet's name as its argument.
            fragment.requireView().findViewById<TextView>(ResourceIds.title_text)
                .text = String.format(fragment.getString(R.string.health_header), pet.name)
        }
        // Each index picks a branch in PetHealthClickListener, so indices and branches must stay
        // matched. For example, btn_surgeries_pet passes 4, which starts surgeriesIntent.
        requireView().findViewById<View>(ResourceIds.btn_incidents_pet).setOnClickListener(PetHealthClickListener(0, this))
        requireView().findViewById<View>(ResourceIds.btn_medical_conditions_pet).setOnClickListener(PetHealthClickListener(1, this))
        requireView().findViewById<View>(ResourceIds.btn_medications_pet).setOnClickListener(PetHealthClickListener(2, this))
        requireView().findViewById<View>(ResourceIds.btn_spec_visit_pet).setOnClickListener(PetHealthClickListener(3, this))
        requireView().findViewById<View>(ResourceIds.btn_surgeries_pet).setOnClickListener(PetHealthClickListener(4, this))
        requireView().findViewById<View>(ResourceIds.btn_vaccination_pet).setOnClickListener(PetHealthClickListener(5, this))
        requireView().findViewById<View>(ResourceIds.btn_vet_visits).setOnClickListener(PetHealthClickListener(6, this))
        requireView().findViewById<View>(ResourceIds.btn_weight_pet).setOnClickListener(PetHealthClickListener(7, this))
        requireView().findViewById<Toolbar>(ResourceIds.toolbar_title).setNavigationIcon(R.drawable.ic_pet_toolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * 13 is the request code every button uses. The cast throws if the parent is missing or not a
     * BaseTabFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A health screen finished successfully: refresh the page at index 3 of the parent pager
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            (parentFragment as BaseTabFragment).tabState?.getItem(3)?.let {
                // Any other page type at index 3 is left as it is.
                if (it is AppointmentMessages) {
                    it.refresh()
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; the pet shown comes from the presenter's repository.
         */
        @JvmStatic
        fun newInstance(): PetHealthFragment {
            return PetHealthFragment()
        }
    }

    /**
     * The fragment is held as Any and cast in each branch, so a non-PetHealthFragment throws
     * ClassCastException on click. A position outside 0..7 matches no branch and does nothing.
     */
    private class PetHealthClickListener(private val position: Int, private val fragment: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when (position) {
                0 -> {
                    fragment as PetHealthFragment
                    // activity!! throws if the fragment is detached when the click arrives.
                    fragment.startActivityForResult(PetHealthActivity.incidentsIntent(fragment.activity!!), 13)
                }
                1 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.medicalConditionsIntent(fragment.activity!!), 13)
                }
                2 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.medicationsIntent(fragment.activity!!), 13)
                }
                3 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.specialistVisitIntent(fragment.activity!!), 13)
                }
                4 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.surgeriesIntent(fragment.activity!!), 13)
                }
                5 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.vaccinationIntent(fragment.activity!!), 13)
                }
                6 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.vetVisitsIntent(fragment.activity!!), 13)
                }
                7 -> {
                    fragment as PetHealthFragment
                    fragment.startActivityForResult(PetHealthActivity.weightIntent(fragment.activity!!), 13)
                }
            }
        }
    }
}
