/*
 * Shows the signed-in user's profile in one of two layouts picked by caseType, which is read from
 * the fragment arguments. The host context supplies navigation, and an injected presenter supplies
 * data. Lifecycle order matters: onAttach stores the host, onCreate reads caseType, and
 * onCreateView registers the edit menu and back handler before injecting and attaching the
 * presenter. onViewCreated then switches layouts, wires the buttons and loads shelter or
 * organization details from the session user. Activity results for the editor and organization
 * chooser are all forwarded to the presenter.
 */
package app.feature.profile.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.cages.shelter.changer.ChangeSheltersFragment
import app.feature.profile.menu.di.ProfileComponent
import app.util.helpers.AppHelpers
import app.media.store.PetMediaStore
import app.remote.firestore.FirestoreDataRepository
import app.ui.ViewUtils as NetworkUtils
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OrganizationModel
import com.tordavik.cages.data.models.ShelterModel
import app.ui.base.AppointmentRouter as FragmentOwner
import com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity
import kotlinx.android.synthetic.main.fragment_my_profile.*
import java.util.ArrayList
import android.widget.ImageView
import android.widget.TextView
import app.feature.profile.menu.MenuScreenBuilder as ProfileMvpPresenter
import com.tordavik.cages.data.models.UserModel

class ProfileFragment : BaseToolbarFragment(), MenuScreenComponent {

    /**
     * Must be set by injectDependencies before any view callback or lifecycle step touches it; it
     * is cast to ProfilePresenter in onViewCreated.
     */
    lateinit var presenter: ProfileMvpPresenter
    private var fragmentOwner: FragmentOwner? = null
    // 4 shows the foster layout, 5 the pet layout
    var caseType: Int = 4

    /**
     * The host reference is dropped and the presenter detached before the registered component is
     * removed, so no callback reaches a detached fragment.
     */
    override fun onDetach() {
        fragmentOwner = null
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, ProfileFragment::class.java)
        super.onDetach()
    }

    override fun injectDependencies() {
        // A component must be registered for this fragment; if none is, presenter is never
        // assigned and the attachView call below fails.
        val component = AppHelpers.resolveComponent(activity!!, ProfileFragment::class.java) as ProfileComponent?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The id list gets a leading -1 before the registered ids, e.g. [-1, menu_edit], while the
     * listener list is copied as it is.
     */
    override fun createToolbarConfig() = MenuItemConfig(
            R.id.toolbar_title,
            R.string.str_profile_main_my_profile,
            R.menu.toolbar_menu,
            mutableListOf(-1).apply { addAll(menuIds) },
            ArrayList<MenuItem.OnMenuItemClickListener>().apply { addAll(menuListeners) },
            true,
            backClickListener
    )

    private fun updateLayoutForCaseType() {
        // Any value other than 4 or 5 leaves both layouts as they were inflated.
        when (caseType) {
            4 -> {
                foster_layout.visibility = View.VISIBLE
                pet_layout.visibility = View.GONE
            }

            5 -> {
                foster_layout.visibility = View.GONE
                pet_layout.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Registration happens before injection and inflation, so the edit menu and back handler
        // exist by the time the view is built.
        menuIds.add(R.id.menu_edit)
        menuListeners.add(EditMenuClickListener(this))
        backClickListener = MenuItemClickListener(this)
        injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent, which matches neither layout; with no
            // arguments at all, caseType stays 4.
            caseType = it.getInt("CASE_TYPE")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_profile
    }

    override fun showProfile(user: UserModel) {
        // requireView throws if this is called before the view exists or after it is destroyed.
        requireView().findViewById<TextView>(R.id.tv_profile_name).text = user.name
        requireView().findViewById<TextView>(R.id.tv_profile_email).text = user.email
        NetworkUtils.loadImage(requireView().findViewById<ImageView>(R.id.iv_profile_photo), user.url)
    }

    override fun hideProgress() {
        detachView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    override fun setOrganizationName(name: String?) {
        tv_organization_data.text = name
    }

    override fun setShelterCode(code: String?) {
        // A null code is shown as an empty string.
        tv_shelter_code.text = code?.let {
            it
        } ?: ""
    }

    override fun setShelterData(name: String?) {
        // Null or empty names hide the field rather than showing blank text.
        if (name == null || name.isEmpty()) {
            tv_shelter_data.visibility = View.GONE
        } else {
            tv_shelter_data.visibility = View.VISIBLE
            tv_shelter_data.text = name
        }
    }

    override fun onAttach(context: Context) {
        // The host context must implement FragmentOwner, or this cast throws when the fragment is
        // attached.
        fragmentOwner = context as FragmentOwner
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForCaseType()

        // The root view has to hold focus for its key listener to receive the back key, which then
        // finishes the hosting activity.
        view.isFocusableInTouchMode = true
        view.requestFocus()

        view.setOnKeyListener(BackKeyListener {
            closeActivity(this@ProfileFragment)
        })

        btn_change_shelters.setOnClickListener {
            // Navigation goes through the host; nothing happens if the fragment is no longer
            // attached.
            fragmentOwner?.setPresenter(ChangeSheltersFragment.newInstance())
        }

        btn_change_organization.setOnClickListener {
            // The chosen organization comes back through onActivityResult under request code 118
            // and is forwarded to the presenter.
            startActivityForResult(ChooseOrganizationActivity.newIntent(
                activity!!, getString(R.string.str_change_organization)
            ), 118)
        }

        when (caseType) {
            4 -> {
                val profilePresenter = presenter as ProfilePresenter
                val petMediaStore = (profilePresenter.session as PetMediaStore)
                val user = petMediaStore.user
                val shelterId = user?.shelterId
                // With no shelter id, the stored shelter code is shown locally and no fetch is
                // made; a failed fetch only hides progress and shows no error.
                if (shelterId == null || shelterId.isEmpty()) {
                    profilePresenter.view?.setShelterData(null)
                    val code = user?.shelterCode
                    profilePresenter.view?.setShelterCode(code)
                } else {
                    profilePresenter.view?.showMessageRes(R.string.str_loading)
                    (profilePresenter.organizations as FirestoreDataRepository).fetchShelter(
                        shelterId,
                        { shelter: ShelterModel ->
                            profilePresenter.view?.hideProgress()
                            profilePresenter.view?.setShelterData(shelter.title)
                            profilePresenter.view?.setShelterCode(shelter.code)
                        },
                        { it: Throwable ->
                            profilePresenter.view?.hideProgress()
                        })
                }
            }

            5 -> {
                val profilePresenter = presenter as ProfilePresenter
                val petMediaStore = profilePresenter.session as PetMediaStore
                val user = petMediaStore.user
                val organizationId = user?.organizationId

                // The organization is fetched only when the user has an id; a null id leaves the
                // organization field untouched.
                organizationId?.let {
                    profilePresenter.view?.showMessageRes(R.string.str_loading)
                    (profilePresenter.organizations as FirestoreDataRepository).fetchOrganization(
                        it,
                        { organization: OrganizationModel ->
                            profilePresenter.view?.hideProgress()
                            profilePresenter.view?.setOrganizationName(NetworkUtils.describeOrganization(organization))
                        },
                        { it: Throwable ->
                            profilePresenter.view?.hideProgress()
                            profilePresenter.view?.showNetworkError()
                        })
                }
            }

            else -> {
            }
        }

        (presenter as ProfilePresenter).populateProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All results are forwarded without calling super, so the presenter alone decides how
        // request codes 117 and 118 are handled.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun newInstance(caseType: Int): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            // This is stored under the same key that onCreate reads back with getInt.
            bundle.putSerializable("CASE_TYPE", caseType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Does nothing when the fragment is no longer attached to an activity.
         */
        @JvmStatic fun closeActivity(fragment: ProfileFragment) {
            val activity = fragment.activity
            activity?.finish()
        }
    }
}
