/*
 * Lists pets in a RecyclerView with an empty-state image. The presenter is injected and attached
 * while started, loads pets once the view exists and returns them through showPets; row taps reach
 * openPetDetail, while toolbar navigation or the back key finishes the activity.
 */
package app.talvibex.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.talvibex.presentation.adapter.TalviBexAdapter
import app.main.contract.FragmentContract
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import kotlinx.android.synthetic.main.fragment_hidden_pets_list.*

class TalviBexFragment: BaseToolbarFragment(), AnimalListView {

    lateinit var presenter: AnimalListPresenter

    // The click lambda reads presenter only when a row is clicked, so it can be built before
    // injection sets the lateinit field.
    val adapter = TalviBexAdapter({ model -> (presenter as TalviBexPresenter).openPetDetail(model) })

    companion object Factory {
        @JvmStatic
        fun newInstance(): TalviBexFragment = TalviBexFragment()
    }


    // The presenter is needed from onViewCreated on, which runs before the first onStart.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.resolveComponent(TalviBexFragment::class.java) as FragmentContract?)?.inject(this)
        presenter.attachView(this)
    }

    // Injection and attach happen on every start because onStop removes the component.
    override fun onStart() {
        super.onStart()
        (activity!!.resolveComponent(TalviBexFragment::class.java) as FragmentContract?)?.inject(this)
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        activity!!.removeComponent(TalviBexFragment::class.java)
        super.onStop()
    }

    override fun getLayoutId(): Int = R.layout.fragment_hidden_pets_list

    override fun clearViews() {
    }

    override fun createToolbarConfig(): MenuItemConfig {

        return MenuItemConfig(R.id.toolbar_title, R.string.toolbar_owner, -1, arrayListOf(-1), ArrayList<MenuItem.OnMenuItemClickListener>(),
                true,
                View.OnClickListener {
                    // Navigation click closes the whole host activity rather than popping this
                    // fragment.
                    activity?.finish()
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (presenter as TalviBexPresenter).loadPets()

        // The root must be focusable and focused for its key listener to receive the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()

        view.setOnKeyListener(BackKeyListener {
            activity?.finish()
        })

        val recyclerView = rv_hidden_pets_list
        // Reusing the adapter field keeps its pets list across view recreation, which
        // PetsListChangeListener compares against before redrawing.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    override fun showPets(pets: List<AnimalModel>) {
        adapter.pets = pets
        // notifyDataSetChanged redraws every row, since the new list is not diffed item by item
        // here.
        adapter.notifyDataSetChanged()

        // An empty list hides the RecyclerView and shows iv_empty_list; any pets do the reverse.
        if (pets.isEmpty()) {
            rv_hidden_pets_list.visibility = View.GONE
            iv_empty_list.visibility = View.VISIBLE
        } else {
            rv_hidden_pets_list.visibility = View.VISIBLE
            iv_empty_list.visibility = View.GONE
        }
    }
}
