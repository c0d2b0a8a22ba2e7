/*
 * Shows the owner's pets through a PetsAdapter fed by the injected presenter. onCreate injects and
 * attaches the presenter, onViewCreated sets up the list and starts a load, and the presenter's
 * results come back through setAnimals. Opening a pet first stores it in the user repository, then
 * starts the pager. Opening a pet and Add both launch with one request code, and its return starts
 * a new load.
 */
package app.appointments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appointments.di.ErrorContract
import app.pets.list.adapter.PetAdapterItem
import app.pets.list.adapter.PetsAdapter
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.pets.pager.MainPetActivity
import javax.inject.Inject

/**
 * The owner's pets (main tab 0 of a pet owner): a pet opens its pager, Add opens the empty pet
 * form; the list is loaded again when either comes back.
 */
class PetsListFragment : BaseToolbarFragment(), AppointmentsSubcomponent {

    /**
     * Must be injected by the component resolved in onCreate, since attachView reads it right
     * after.
     */
    @Inject
    lateinit var presenter: AppointmentsComponent

    /**
     * Built with the fragment, so it survives view recreation; tapping a row opens that pet.
     */
    private val adapter = PetsAdapter { item -> openPet(item) }

    override fun getLayoutId(): Int = R.layout.fragment_my_pets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().resolveComponent(PetsListFragment::class.java) as ErrorContract?)?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title,
        R.string.toolbar_owner,
        R.menu.toolbar_menu_add,
        arrayListOf(R.id.menu_plus),
        arrayListOf(MenuItem.OnMenuItemClickListener { addPet(); true }),
        false,
        null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view sets up the list and starts a load of its own.
        val list = view.findViewById<RecyclerView>(R.id.rv_animals)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        (presenter as AppointmentsPresenter).loadAnimals()
    }

    /** Shows the rows, or the empty-list text when there are none. */
    fun setAnimals(items: List<PetAdapterItem>) {
        // Results that arrive after the view is gone are dropped.
        val root = view ?: return
        adapter.items = items
        adapter.notifyDataSetChanged()
        root.findViewById<TextView>(R.id.tv_empty_list).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Stores the pet first, so it is already set when the pager activity is created.
     */
    private fun openPet(item: PetAdapterItem) {
        (presenter as AppointmentsPresenter).userRepository.setAnimal(item.animal)
        startActivityForResult(MainPetActivity.createIntent(requireContext()), REQUEST_PET)
    }

    private fun addPet() {
        startActivityForResult(MainPetActivity.newAddIntent(requireContext()), REQUEST_PET)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code, even a cancel, reloads the list; other request codes are ignored.
        if (requestCode == REQUEST_PET) {
            (presenter as AppointmentsPresenter).loadAnimals()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        activity?.removeComponent(PetsListFragment::class.java)
        super.onDestroy()
    }

    override fun clearViews() {
    }

    companion object {
        /**
         * Opening a pet and adding one share this code, so onActivityResult reloads after either.
         */
        private const val REQUEST_PET = 31

        @JvmStatic
        fun newInstance(): PetsListFragment = PetsListFragment()
    }
}
