package app.appointments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.appointment.contract2.AppointmentTypeContract
import app.appointment.edit.PetApptsDetailFragment
import app.appointment.list2.AppointmentTypeAdapter
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.PetAppointment
import javax.inject.Inject

/**
 * One pet's appointments, a page of the foster and pet pagers: the list newest first, or a
 * placeholder while there is none. A row opens the appointment and the add button a new one, each
 * in this page's place in the pager.
 */
class AppointmentMessages : BaseToolbarFragment(), AppointmentListPresenter {

    /**
     * The presenter reads the arguments back under these exact keys, so the strings must not
     * change.
     */
    companion object router {
        const val ARG_TITLE = "com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_TITLE"
        const val ARG_SRC = "com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_SRC"
        const val ARG_CODE = "com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_CODE"
        const val ARG_ANIMAL_TYPE = "com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_ANIMAL_TYPE"

        /**
         * The list page with its toolbar title, coming back from the appointment page with the
         * appointment (as json) and the request code it was handled with.
         */
        @JvmStatic
        fun createMessage(title: String, animalType: AnimalType, json: String?, requestCode: Int): AppointmentMessages {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            // json is null together with request code -1 when the page opens without a returning
            // appointment.
            args.putString(ARG_SRC, json)
            args.putInt(ARG_CODE, requestCode)
            args.putSerializable(ARG_ANIMAL_TYPE, animalType)
            return AppointmentMessages().also { it.arguments = args }
        }

        @JvmStatic
        fun newInstance(title: String, animalType: AnimalType): AppointmentMessages =
            createMessage(title, animalType, null, -1)

        @JvmStatic
        fun create(title: String, animalType: AnimalType): AppointmentMessages = newInstance(title, animalType)

        @JvmStatic
        fun newInstance(title: String, animalType: AnimalType, json: String?, requestCode: Int): AppointmentMessages =
            createMessage(title, animalType, json, requestCode)
    }

    @Inject
    lateinit var presenter: AppointmentListView

    /** The pager this page sits in; null when it is shown elsewhere. */
    var pagerAdapter: ListPagerAdapter? = null

    /**
     * The adapter is built before injection; presenter is touched only on a tap, after
     * onViewCreated has set it.
     */
    private val adapter = AppointmentTypeAdapter { appointment ->
        (presenter as PetApptsListPresenter).showAppointmentDetails(appointment)
    }

    override fun getLayoutId(): Int = R.layout.fragment_appts_list

    /**
     * -1 means no menu, so this page has no toolbar actions.
     */
    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title, arguments?.getString(ARG_TITLE) ?: "", -1,
        ArrayList<Int>(), ArrayList<MenuItem.OnMenuItemClickListener>(), false, null
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // pagerAdapter is set only inside a ViewPager; elsewhere it stays null and the add button
        // does nothing.
        if (container is ViewPager) {
            pagerAdapter = container.adapter as ListPagerAdapter?
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component is resolved per view and removed in onDestroyView, so a recreated view
        // injects again.
        AppHelpers.resolveComponent<AppointmentTypeContract>(requireActivity(), AppointmentMessages::class.java)
            ?.inject(this)
        // attachView comes before the load below so that its results have a view.
        presenter.attachView(this)

        val recycler = view.findViewById<RecyclerView>(R.id.rv_appointments)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        view.findViewById<View>(R.id.button_add_appt).setOnClickListener { openNewAppointment() }

        // reads the arguments, shows the pet and loads its appointments
        presenter.destroy()
    }

    override fun onDestroyView() {
        // This mirrors onViewCreated: detach first, then drop the component.
        presenter.detachView()
        AppHelpers.removeComponent(requireActivity(), AppointmentMessages::class.java)
        super.onDestroyView()
    }

    /** Replaces this page with an empty appointment of the pet's calendar. */
    private fun openNewAppointment() {
        // Every type other than FOSTER gets the pet strings.
        val foster = (presenter as PetApptsListPresenter).animalType === AnimalType.FOSTER
        pagerAdapter?.replaceFragment(
            this,
            PetApptsDetailFragment.newInstance(
                if (foster) R.string.toolbar_add_my_foster else R.string.toolbar_add_my_pet,
                if (foster) R.string.toolbar_title_my_foster else R.string.toolbar_my_pet,
                if (foster) R.string.toolbar_edit_my_foster else R.string.toolbar_edit_my_pet,
                R.string.str_appt_with_name,
                "common",
                true
            )
        )
    }

    fun showAppointments(appointments: List<PetAppointment>) {
        adapter.appointments = appointments
        adapter.notifyDataSetChanged()
    }

    /** Loads the pet's appointments again, e.g. after a health record added one. */
    fun refresh() {
        (presenter as PetApptsListPresenter).fetchAppointments()
    }

    /** The view with this id in the page, cast to the type asked for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(@IdRes id: Int): T = requireView().findViewById<View>(id) as T

    /** Hides the bottom progress bar of a load. */
    fun hideProgress() {
        // Does nothing once the view is gone.
        view?.findViewById<View>(R.id.rel_bottom_progress)?.let { ViewUtils.hideProgress(it) }
    }

    override fun hideLoading() = detachView()

    override fun clearViews() {
    }

    override fun destroy() {
    }
}
