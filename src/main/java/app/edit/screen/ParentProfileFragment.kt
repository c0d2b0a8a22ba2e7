/*
 * Shows the signed-in user's profile menu inside a ViewPager and turns row taps into navigation or
 * logout. onCreate reads the case type from the arguments. onCreateView attaches the presenter
 * before the layout exists. onViewCreated then hides rows by case type, has the presenter fill the
 * photo and name, and wires each row to a ParentProfileClickListener index. Results for request
 * codes 22 and 25 come back through onActivityResult, and onDestroyView detaches the presenter and
 * drops the component the activity holds for this class.
 */
package app.edit.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.dialog.ButtonDialog
import app.domain.session.ReminderSync
import app.edit.screen.di.ProfileListener
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.education.EducationVideosFragment
import app.log.Log
import app.main.MainFragment
import app.media.store.PetMediaStore
import app.resources.AnalyticsTracker
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.presentation.main.MainType
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_parent_profile_main.*

class ParentProfileFragment : BaseToolbarFragment(), EditScreenSubcomponent {

    // Declared as EditScreenComponent but cast to ParentProfilePresenter wherever profile data or
    // Firebase state is needed, so any other implementation makes those casts throw.
    @Inject
    lateinit var presenter: EditScreenComponent
    // Drives row visibility, the choice of profile screen and the photo style; stays 4 when no
    // arguments are set.
    var caseType = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentContext = context!!
        AnalyticsTracker.getInstance()

        fragmentContext.getSharedPreferences("mysettings", Context.MODE_PRIVATE)

        val bundle: Bundle? = arguments
        // A bundle without CASE_TYPE yields 0 from getInt, which matches neither 4 nor 5, so no
        // row visibility is changed and the My profile row opens nothing.
        if (bundle != null) {
            this.caseType = bundle.getInt("CASE_TYPE")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_parent_profile_main
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // this fragment is only hosted inside a ViewPager
        val viewPager = viewGroup as ViewPager
        // The presenter has to be attached here, before onViewCreated calls refreshProfile on it.
        initPresenter()
        return inflater.inflate(
            getLayoutId(),
            viewGroup,
            false
        )
    }

    // Finds the component the activity holds for this fragment class and attaches this fragment to
    // it. If none is found the attach is skipped, and presenter must already be set, or reading
    // the lateinit property throws.
    fun initPresenter() {
        (activity!!.resolveComponent(
            ParentProfileFragment::class.java
        ) as ProfileListener?)
            ?.attach(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        when (caseType) {
            4 -> tv_show_hidde_pets.visibility = View.GONE
            5 -> {
                tv_show_hidde_pets.visibility = View.VISIBLE
                tv_view_docs.visibility = View.GONE
                tv_search_animal_by_id.visibility = View.GONE
            }
        }

        (presenter as ParentProfilePresenter).refreshProfile()


        tv_version.text = String.format(
            getString(R.string.str_version),
            "1.0.5"
        )
        // Each number is a branch index in ParentProfileClickListener.onClick, so changing either
        // side changes which action a row triggers.
        tv_view_docs.setOnClickListener(ParentProfileClickListener(0, this))
        tv_my_profile.setOnClickListener(ParentProfileClickListener(1, this))
        tv_areas.setOnClickListener(ParentProfileClickListener(2, this))
        tv_share.setOnClickListener(ParentProfileClickListener(3, this))
        tv_support.setOnClickListener(ParentProfileClickListener(4, this))
        tv_about.setOnClickListener(ParentProfileClickListener(5, this))
        tv_help.setOnClickListener(ParentProfileClickListener(6, this))
        tv_show_hidde_pets.setOnClickListener(ParentProfileClickListener(7, this))
        tv_search_animal_by_id.setOnClickListener(ParentProfileClickListener(8, this))
        tv_logout.setOnClickListener(View.OnClickListener {
            val title = getString(R.string.str_confirmation)
            val message = getString(R.string.str_logout_text)
            val positiveText = getText(R.string.dialog_yes).toString()
            val cancelText = getText(R.string.dialog_cancel).toString()
            val dialog = ButtonDialog(
                this.context!!,
                title,
                message,
                positiveText,
                cancelText,
                null,
                R.color.color_blue
            )
            // Signs out first, then refreshes stored animals for the cached user's uuid, with an
            // empty string when no user is stored, and deletes calendar events only when the
            // device is connected.
            dialog.setClickListener(dialog.positiveButton) {
                FirebaseAuth.getInstance().signOut()
                val profilePresenter = presenter as ParentProfilePresenter
                val user = (profilePresenter.userSource as PetMediaStore).user
                (profilePresenter.petStore as ReminderSync).refreshAnimals(user?.userUuid ?: "")
                if (ViewUtils.isConnected(profilePresenter.context, AnalyticsTracker.instance)) {
                    profilePresenter.petStore.deleteCalendarEvents()
                }
                // The app moves to the auth screen only if Firebase reports no current user after
                // the sign-out.
                if (FirebaseAuth.getInstance().currentUser == null) {
                    val intent = AuthActivity.createIntent(activity!!)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    activity?.finish()
                }
            }
            dialog.setCancelAction(NoOpCallback)
            dialog.buildDialog().show()
        })
    }

    // Request 22 comes from the profile, support, about and help screens. Request 25 comes from
    // the animal search and is acted on only when the result is -1, the value of
    // Activity.RESULT_OK.
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i == 22) {
            (presenter as ParentProfilePresenter).refreshProfile()
            val parentFragment = parentFragment
            // For a foster-parent main screen, tab 3 is replaced by a new instance if it currently
            // holds an EducationVideosFragment.
            if (parentFragment is MainFragment && parentFragment.mainType == MainType.FOSTER_PARENT) {
                val fragment: Fragment? = parentFragment.tabState?.getItem(3)!!
                if (fragment is EducationVideosFragment) {
                    parentFragment.tabState?.replaceFragment(fragment, EducationVideosFragment.newInstance())
                }
            }
        }
        if (i == 25 && i2 == -1) {
            val parentFragment2 = parentFragment
            if (parentFragment2 is MainFragment) {
                // A successful search reloads the foster animal lists in the parent MainFragment.
                parentFragment2.updateFragments(AnimalType.FOSTER)
                Log.debug("--- SearchAnimalFragment !!!!! refresh ANIMALS")
            }
        }
    }

    override fun onDestroyView() {
        // Teardown reverses initPresenter: the view is detached from the presenter before the
        // component is removed from the activity.
        presenter.detachView()
        activity!!.removeComponent(ParentProfileFragment::class.java)
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_logo,
            -1, -1,
            ArrayList<Int>(),
            ArrayList<MenuItem.OnMenuItemClickListener>(),
            false,
            null
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(i: Int): ParentProfileFragment {
            return ParentProfileFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializable("CASE_TYPE", i)
                }
            }
        }
    }
}
