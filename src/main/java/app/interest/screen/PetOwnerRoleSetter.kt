/*
 * Callback that adds the "pet-owner" role through addRole; once the save succeeds, it stores
 * animal type 1 in the default shared preferences and pushes OrganizationFragment.
 */
package app.interest.screen

import android.preference.PreferenceManager
import app.interest.screen.InterestPresenter.Companion.addRole
import app.org.view.OrganizationFragment

class PetOwnerRoleSetter(private val presenter: InterestPresenter) : () -> Unit {
    override fun invoke() {
        addRole(presenter, "pet-owner") {
            PreferenceManager.getDefaultSharedPreferences(presenter.context).edit()
                .putInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 1).apply()
            presenter.view?.pushFragment(OrganizationFragment.newInstance())
        }
    }

}
