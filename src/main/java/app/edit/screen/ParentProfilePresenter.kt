/*
 * Holds the repositories the profile screen needs and fills the screen's photo and name from the
 * stored user model.
 */
package app.edit.screen

import android.content.Context
import app.domain.session.SessionStore
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tordavik.cages.data.models.UserModel
import kotlinx.android.synthetic.main.fragment_parent_profile_main.*

class ParentProfilePresenter(
    val context: Context,
    val userSource: VitalsRepository,
    val petStore: SessionStore
) : AbstractPresenter<EditScreenSubcomponent>(),
    EditScreenComponent {

    // Set once by init from FirebaseAuth's current user; the click listener reads it to choose
    // between support and email verification.
    var firebaseUser: FirebaseUser? = null

    private fun checkIfEmailIsVerfied() {
        firebaseUser = FirebaseAuth.getInstance().currentUser
    }

    // Does nothing when no user is stored or no view is attached; caseType 4 sets isMostherCase
    // for the photo load.
    fun refreshProfile() {
        val user: UserModel? = (userSource as PetMediaStore).user
        if (user != null) {
            view?.let { view ->
                val fragment = view as ParentProfileFragment
                val isMostherCase = fragment.caseType == 4

                ViewUtils.loadImage(
                    fragment.iv_profile_photo,
                    user.url,
                    isMostherCase
                )
                fragment.tv_profile_name.text = user.name
            }
        }
    }

    // Declared after firebaseUser, so that property's null initializer runs first and does not
    // overwrite this assignment.
    init {
        checkIfEmailIsVerfied()
    }
}
