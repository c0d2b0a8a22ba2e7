/*
 * Turns taps on the profile screen's rows into navigation, choosing the action by the index each
 * listener was built with. Every branch casts the stored target to ParentProfileFragment and uses
 * its activity to open another screen, a share chooser or the login flow. Screens started with
 * request code 22 report back to that fragment's onActivityResult, which refreshes the profile.
 */
package app.edit.screen

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import com.google.firebase.auth.FirebaseUser
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity
import com.tordavik.cages.presentation.documents.DocsActivity
import com.tordavik.cages.presentation.hidden_pets.TalviBexListActivity
import com.tordavik.cages.presentation.more.search_animal_by_id.SearchAnimalActivity
import com.tordavik.cages.presentation.profile.MoreActivity

/**
 * index selects the branch in onClick; target must be a ParentProfileFragment, or the cast in the
 * chosen branch throws.
 */
internal class ParentProfileClickListener(
    private val index: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An index outside 0 to 8 matches no branch, so the click does nothing.
        when (index) {
            0 -> with(target as ParentProfileFragment) {
                startActivityForResult(DocsActivity.createIntent(activity!!), 23)
            }
            1 -> with(target as ParentProfileFragment) {
                // Only caseType 4 or 5 opens a profile screen; any other value leaves the click
                // without effect.
                when (caseType) {
                    4 -> startActivityForResult(MoreActivity.myProfileFosterIntent(activity!!), 22)
                    5 -> startActivityForResult(MoreActivity.myProfilePetIntent(activity!!), 22)
                }
            }
            2 -> with(target as ParentProfileFragment) {
                val intent = AuthActivity.createIntentWithStartType(activity!!, 102)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                // finish() removes the hosting activity, so Back from the auth screen does not
                // return to it.
                activity?.finish()
            }
            3 -> with(target as ParentProfileFragment) {
                // The shared text is a store link built from the hosting activity's package name.
                ShareCompat.IntentBuilder.from(activity!!)
                    .setType("text/plain")
                    .setChooserTitle(getString(R.string.app_name))
                    .setText("http://play.google.com/store/apps/details?id=" + activity?.packageName)
                    .startChooser()
            }
            4 -> with(target as ParentProfileFragment) {
                val firebaseUser: FirebaseUser? = (presenter as ParentProfilePresenter)
                    .firebaseUser
                // Support opens only for a signed-in user with a verified email; a null user or an
                // unverified one gets the verification screen instead. The user object is the one
                // the presenter captured when it was constructed.
                if (firebaseUser != null && firebaseUser.isEmailVerified) {
                    startActivityForResult(MoreActivity.appSupportIntent(activity!!), 22)
                } else {
                    startActivityForResult(MoreActivity.verifyEmailIntent(activity!!), 22)
                }
            }
            5 -> with(target as ParentProfileFragment) {
                startActivityForResult(MoreActivity.aboutAppIntent(activity!!), 22)
            }
            6 -> with(target as ParentProfileFragment) {
                startActivityForResult(MoreActivity.helpIntent(activity!!, caseType), 22)
            }
            7 -> with(target as ParentProfileFragment) {
                startActivity(TalviBexListActivity.listIntent(activity!!))
            }
            8 -> with(target as ParentProfileFragment) {
                startActivityForResult(
                    SearchAnimalActivity.newIntent(activity!!),
                    25
                )
            }
        }
    }
}
