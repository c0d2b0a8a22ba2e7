/*
 * Runs a screen where the user types an animal id, searches for it, and assigns the found animal
 * to themselves. onCreate injects the presenter and attaches this view, and the search and assign
 * buttons reach the presenter through ButtonClickListener, which casts it to
 * SearchAnimalPresenter. The presenter fills the read-only fields and toggles the buttons.
 * animalAssigned is shared state: the presenter sets it after a successful assignment, and
 * closeWithResult reads it to decide whether to report RESULT_OK before finishing the activity.
 */
package app.foster.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.list.screen.di.ProfileCallbacks
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import kotlinx.android.synthetic.main.fragment_foster_search_animal.*

class SearchAnimalFragment : BaseToolbarFragment(), ListScreenSubcomponent {

      // Must be set by the injected binding before onCreate calls attachView, or reading it
      // throws.
      lateinit var presenter: ListScreenComponent
      // Set to true by the presenter on a successful assignment and reset by showNoResult; only
      // true makes closeWithResult set RESULT_OK.
      var animalAssigned = false

      companion object Factory {
            @JvmStatic
            fun newInstance(): SearchAnimalFragment {
                  return SearchAnimalFragment()
            }
      }

      override fun getLayoutId(): Int {
            return R.layout.fragment_foster_search_animal
      }

      override fun clearViews() {
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<Toolbar>(ResourceIds.toolbar_title).setNavigationIcon(R.drawable.ic_foster_toolbar)
            // The details panel stays hidden until a search returns an animal.
            animal_info.visibility = RelativeLayout.GONE
            // Every detail field is display-only and is filled by the presenter after a search.
            species.setViewEnabled(false)
            foster_name.setViewEnabled(false)
            gender.setViewEnabled(false)
            colour.setViewEnabled(false)
            breed.setViewEnabled(false)
            birthday.setViewEnabled(false)
            weight.setViewEnabled(false)
            notes.setViewEnabled(false)
            animal_id.setViewEnabled(false)
            animal_id.getEditText().setTextColor(ContextCompat.getColor(activity!!, R.color.color_grey))
            // Enables search only while the typed id is non-blank, so input of only spaces keeps
            // the button disabled.
            et_animal_id.addTextChangedListener(object : TextWatcher {
                  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.let {
                              val searchButton = requireView().findViewById<Button>(ResourceIds.button_search)
                              searchButton.isEnabled = !it.isBlank()
                        }
                  }

                  override fun afterTextChanged(s: Editable?) {}

                  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            // Starts disabled because the field is empty and the watcher only fires on a change.
            button_search.isEnabled = false
            // Index 0 dispatches to searchAnimal and index 1 to assignAnimal in
            // ButtonClickListener.
            button_search.setOnClickListener(ButtonClickListener(0, this))
            button_assign_animal.setOnClickListener(ButtonClickListener(1, this))
      }

      // Detaches the view, then finishes the activity; the result intent carries no extras, so
      // RESULT_OK alone signals an assignment, and without one no result is set.
      fun closeWithResult() {
            this.detachView()
            if (animalAssigned) {
                  val result = Intent()
                  activity?.setResult(Activity.RESULT_OK, result)
            }
            activity?.finish()
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Looks up the component registered on the activity for this fragment class; if the
            // lookup is null, injection is skipped.
            val binding = AppHelpers.resolveComponent(activity!!, SearchAnimalFragment::class.java) as ProfileCallbacks?
            binding?.inject(this)
            presenter.attachView(this)
      }

      // Removes this fragment's component from the activity on every stop, before the base class
      // handles it.
      override fun onStop() {
            AppHelpers.removeComponent(activity!!, SearchAnimalFragment::class.java)
            super.onStop()
      }

      // Clears the assignment flag, hides the panel, and makes both buttons clickable again,
      // because their click handlers disabled them.
      fun showNoResult() {
            animalAssigned = false
            animal_info.visibility = RelativeLayout.GONE
            button_search.isClickable = true
            button_assign_animal.isClickable = true
            ViewUtils.showToast(this, R.string.str_search_no_result)
      }

      // The navigation click goes through closeWithResult, the same exit the success dialog uses.
      override fun createToolbarConfig(): MenuItemConfig {
            return MenuItemConfig(
                  R.id.toolbar_title,
                  R.string.toolbar_foster,
                  R.menu.toolbar_menu,
                  ArrayList<Int>(),
                  ArrayList<MenuItem.OnMenuItemClickListener>(),
                  true,
                  View.OnClickListener { closeWithResult() }
            )
      }

      // The index picks the action, and any index other than 0 or 1 throws. Both branches cast the
      // presenter to SearchAnimalPresenter, so any other ListScreenComponent fails with
      // ClassCastException.
      class ButtonClickListener(private val index:Int, private val fragment: SearchAnimalFragment): View.OnClickListener {
            override fun onClick(v: View?) {
                  when (index) {
                        0 -> {
                              // Made unclickable to block repeated requests until the presenter's
                              // result handling or showNoResult restores it.
                              fragment.requireView().findViewById<Button>(ResourceIds.button_search).isClickable = false
                              (fragment.presenter as SearchAnimalPresenter).searchAnimal()
                        }
                        1 -> {
                              fragment.requireView().findViewById<RelativeLayout>(ResourceIds.button_assign_animal).isClickable = false
                              (fragment.presenter as SearchAnimalPresenter).assignAnimal()
                        }
                        else -> throw NullPointerException()
                  }
            }
      }

}
