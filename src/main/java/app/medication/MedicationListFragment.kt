/*
 * Shows the current animal's medications in a swipeable list and sends taps, adds and deletes to
 * other screens. The presenter is injected and attached first. onViewCreated then reads the animal
 * from the presenter's store, sets the name and photo, and asks for a load. The presenter's
 * callbacks fill the adapter and call updateViews. A swipe records deletePosition and opens a
 * delete dialog that is built once and reused. The type argument sets the title, the buttons, what
 * a tap does and the result on back. Activity results trigger reloads.
 */
package app.medication

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animal.MedicationInfoFragment
import app.dialog.ButtonDialog
import app.list.MedicationDetailFragment
import app.medication.administer.MedicationAdapter
import app.medication.contract.MedicationListContract
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.common.recycler.SwipeController
import com.tordavik.cages.presentation.medication.MedicationAddActivity
import com.tordavik.cages.presentation.medication.MedicationAdministerActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_medications_list.*

class MedicationListFragment : BaseToolbarFragment(), MedicationView {

    // Only set once injectDependencies has run. Every cast to MedicationListPresenter below
    // expects that concrete type.
    @Inject
    lateinit var presenter: MedicationPresenter

    lateinit var name: String

    // Built when the fragment is constructed. The lambdas read type, presenter and animal only
    // when an item is tapped, so they see the values onCreate and onViewCreated set.
    val adapter = MedicationAdapter({ model, position ->
        val json = model.toJson() ?: ""
        timber.log.Timber.d("--- MedicationStatusListFragment model: $json")
        // Request code 2 comes back through onActivityResult, where a RESULT_OK makes the
        // presenter reload.
        startActivityForResult(MedicationAdministerActivity.newIntentForModel(activity!!, json), 2)
    }, {
        // Any type other than 1 opens the detail screen. A null model becomes an empty JSON
        // string.
        if (type != 1) {
            val json = it?.toJson() ?: ""
            fragmentManager?.let { manager ->
                ViewUtils.showFragment(manager, R.id.container, MedicationDetailFragment.newInstanceWithModel(json, true))
            }
        } else {
            // Type 1 needs a non-null model, because `!!` throws otherwise. It passes the model
            // and the current animal as Gson JSON to the info screen.
            val listPresenter = presenter as MedicationListPresenter
            val model = it!!
            (listPresenter.view as MedicationListFragment?)?.apply {
                val modelString = Gson().toJson(model)
                val animalString = Gson().toJson(animal)
                addFragment(MedicationInfoFragment.newInstance(modelString, animalString))
            }
        }
    })

    // Written by showDeleteDialog before the dialog opens. DeleteAction reads it when the delete
    // button is pressed.
    var deletePosition = RecyclerView.NO_POSITION

    // 1 shows the foster title and the set-up button, 2 reports RESULT_OK when going back
    var type: Int = 0

    // An empty placeholder until onViewCreated copies in the store's animal.
    var animal: AnimalModel = AnimalModel()

    // The delete dialog, built on the first swipe and shown again on later ones.
    var deleteDialog: AlertDialog? = null

    /** Ends the loading message once the list is loaded (the host dismisses its progress dialog). */
    fun hideProgress() = detachView()

    override fun clearViews() {
    }

    // Injection has to come before attachView, because presenter is lateinit. If no component
    // resolves, inject is skipped and the next line throws.
    override fun injectDependencies() {
        (AppHelpers.resolveComponent(activity!!, MedicationListFragment::class.java) as MedicationListContract?)?.inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The default of 1 applies only when a bundle exists without this key. With no bundle
            // at all, type stays 0.
            type = it.getInt("MedicationStatusListFragment.type", 1)
        }
    }

    /** Back from another screen (onStop detached the presenter): it serves this view again. */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    // Detaches before super.onStop. onStart attaches again when the fragment becomes visible.
    override fun onStop() {
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, MedicationListFragment::class.java)
        super.onStop()
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // with makes the chosen title the receiver. Type 1 gets the foster title and every other
        // type gets the owner title.
        return with(if (type != 1) getString(R.string.toolbar_owner) else getString(R.string.toolbar_foster)) {
            MenuItemConfig(R.id.toolbar_title, this, -1, arrayListOf(),
                    arrayListOf(), true, View.OnClickListener { onBackPressed() })
        }
    }

    // Reads the lateinit name, so it must not run before onViewCreated has set it. The ?. calls
    // skip views that are not there. With 3 items the title reads "<name> <str_medications>". With
    // 0 items it uses the singular string and shows the placeholder.
    fun updateViews() {
        if (adapter.itemCount > 0) {
            rel_placeholder?.visibility = View.GONE
            rv_med_status_list?.visibility = View.VISIBLE
            lin_list_title?.visibility = View.VISIBLE
            tv_title?.text = "$name ${getString(R.string.str_medications)}"
            button_text?.text = getString(R.string.medication_button_another)
        } else {
            rel_placeholder?.visibility = View.VISIBLE
            rv_med_status_list?.visibility = View.GONE
            lin_list_title?.visibility = View.GONE
            tv_title?.text = "$name ${getString(R.string.str_medication)}"
            button_text?.text = getString(R.string.medication_button)
        }
    }

    override fun getLayoutId() = R.layout.fragment_medications_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus in touch mode lets the root view receive the back key through its key listener.
        val backAction = { onBackPressed() }

        view.apply {
            isFocusableInTouchMode = true
            requestFocus()

            setOnKeyListener(BackKeyListener(backAction))
        }

        rv_med_status_list.apply {
            layoutManager = LinearLayoutManager(activity)

            adapter = this@MedicationListFragment.adapter
        }

        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })

        // The swipe callback and the decoration share this controller: swipes open the dialog, and
        // onDraw paints its buttons every time the list draws.
        ItemTouchHelper(swipeController).attachToRecyclerView(rv_med_status_list)
        /**
         * Add the [RecyclerView.ItemDecoration] for the swipe actions here.
         */
        rv_med_status_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.drawButtons(c)
            }
        })
        if (type == 1) {
            // INVISIBLE keeps the space of the add button while set-up takes its place.
            button_add.visibility = View.INVISIBLE
            button_set_up.visibility = View.VISIBLE
        }

        button_add.setOnClickListener {
            // Type 1 passes animal type 4 and types 0 and 2 pass 5. Any other type does nothing.
            when (type) {
                1 ->
                    //call new activity screen giving and adding medication for animal
                    startActivityForResult(MedicationAdministerActivity.newIntentForAnimalType(activity!!, 4), 2)
                // Type 0, a pet's list with the owner title, adds as the owner's list does.
                0, 2 ->
                    startActivityForResult(MedicationAdministerActivity.newIntentForAnimalType(activity!!, 5), 2)
            }
        }

        // Request code 1123 reloads in onActivityResult whatever the result code.
        button_set_up.setOnClickListener {
            //call new activity screen for adding medication on set up
            startActivityForResult(MedicationAddActivity.newIntent(activity!!), 1123)
        }

        (presenter as MedicationListPresenter).apply {
            // Throws if the store has no animal. The animal and name are set on the presenter's
            // attached view, which is this fragment after injectDependencies.
            val storeAnimal = animalStore.animal!!

            (this.view as MedicationListFragment?)?.apply {
                animal = storeAnimal
                name = ViewUtils.loadAnimalImage(storeAnimal, iv_foster_photo, type == 1) ?: ""
            }

            // Must run after name is set, because the success callback calls updateViews, which
            // reads it.
            loadMedications()
        }
    }

    fun onBackPressed() {
        when (type) {
            // Only type 2 sets RESULT_OK, so the caller of newAdministerInstance can tell a normal
            // return. Other types finish with no result set.
            2 -> {
                activity?.setResult(Activity.RESULT_OK)

                activity?.finish()
            }
            1 -> activity?.finish()
            else -> activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        timber.log.Timber.d("--- onActivityResult administer data: $data")
        // 2: administer screen, 1123: add medication screen
        when {
            // A cancelled administer screen, or any other request code, causes no reload.
            requestCode == 2 && resultCode == Activity.RESULT_OK -> presenter.onActivityResult(requestCode, resultCode, data)
            requestCode == 1123 -> {
                (presenter as MedicationListPresenter).loadMedications()
            }
            else -> {
                /* Do nothing */
            }
        }
    }

    // The title, message and button strings are only used the first time the dialog is built.
    private fun showDeleteDialog(position: Int) {
        val alertTitle: String = getText(R.string.dialog_delete_medications_header).toString()
        val alertMessage: String = getText(R.string.dialog_delete_medications_body).toString()
        val positiveButtonText: String = getText(R.string.button_delete).toString()
        val negativeButtonText: String = getText(R.string.dialog_cancel).toString()

        // Must be set before show, because the shared DeleteAction looks up the row through this
        // field and not through a captured position.
        deletePosition = position

        // Building the dialog only once works because DeleteAction holds the fragment and reads
        // deletePosition each time it runs.
        if (deleteDialog == null) {
            val context = this.context!!
            deleteDialog = ButtonDialog(context, alertTitle, alertMessage, positiveButtonText, negativeButtonText, null, R.color.button_red).apply {
                setClickListener(this.positiveButton, DeleteAction(this@MedicationListFragment))
                setCancelAction(NoOpAction)
            }.buildDialog()
        }

        deleteDialog?.show()
    }

    companion object Factory {
        /**
         * The type is stored under the key that onCreate reads.
         */
        @JvmStatic
        fun newInstance(type: Int) = MedicationListFragment().apply {
            arguments = Bundle().apply {
                putInt("MedicationStatusListFragment.type", type)
            }
        }

        /**
         * Type 2: adds with animal type 5, and back returns RESULT_OK.
         */
        @JvmStatic
        fun newAdministerInstance() = newInstance(2)

        /** With no arguments at all the type stays 0: a pet's list, with the owner title. */
        @JvmStatic
        fun newInstance() = MedicationListFragment()
    }
}
