/*
 * Handles a click on the shelter-change apply item by reading the shelter code from the fragment's
 * code field and sending it through the fragment's FeedPresenterImpl. The field is found through
 * the fragment's viewCache, which this listener creates if it is missing and the fragment clears
 * in clearViews. With a non-empty code, three asynchronous calls run in order: load the user's
 * foster animals, then claim the code only if that list is empty, then save the updated user. Each
 * error callback hides loading and shows an error only when the exception has a message.
 */
package app.cages.shelter.changer

import android.view.MenuItem
import android.widget.EditText
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import g0.u.w

class ApplyMenuItemListener(private val fragment: ChangeSheltersFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.activity?.let { w.a(it) }
        // the code field is looked up through the fragment's view cache
        val viewId = ResourceIds.et_shelter_code
        // The map is created here on first use because the fragment declares it null.
        if (fragment.viewCache == null) {
            fragment.viewCache = HashMap()
        }
        var textView = fragment.viewCache!![viewId]
        if (textView == null) {
            val root = fragment.view
            // Without a root view the result is not cached, so a later click searches again.
            if (root != null) {
                textView = root.findViewById(viewId)
                fragment.viewCache!![viewId] = textView
            }
        }
        val code = AppHelpers.getTextString(textView as EditText?, "et_shelter_code")
        // With an empty code nothing is sent and the click still returns false.
        if (code.isNotEmpty()) {
            val pres = fragment.presenter as FeedPresenterImpl
            val mediaStore = pres.settingsStore
            // This throws if settingsStore holds no user.
            val userModel = mediaStore.user!!
            val cacheId = userModel.shelterId
            (pres.view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            // A null userUuid is passed as an empty string.
            pres.storage.loadAnimals(AnimalType.FOSTER, userModel.userUuid ?: "", { animalModels ->
                pres.view?.hideLoading()
                // The code is claimed only when the user has no foster animals; otherwise a dialog
                // asks to remove them first.
                if (animalModels.isEmpty()) {
                    (pres.view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                    pres.repository.claimShelterCode(code, { shelterId ->
                        if (shelterId == null) {
                            pres.view?.hideLoading()
                            (pres.view as ChangeSheltersFragment?)?.let { shelterView ->
                                shelterView.showOkDialog(null,
                                        shelterView.activity?.getString(R.string.str_wrong_code) ?: "Error",
                                        shelterView.activity?.getString(R.string.dialog_ok) ?: "") {
                                }
                            }
                        } else {
                            // The model and the presenter's shelterId change before saveUser runs;
                            // settingsStore.user is replaced only after the save succeeds.
                            userModel.shelterId = shelterId
                            userModel.shelterCode = code
                            pres.shelterId = shelterId
                            pres.repository.saveUser(userModel, {
                                pres.view?.hideLoading()
                                pres.settingsStore.user = userModel
                            }, {
                                pres.view?.hideLoading()
                                it.message?.let { msg ->
                                    (pres.view as BaseFragment?)?.let { baseView ->
                                        baseView.showError(msg, null, baseView.getString(R.string.str_error_something_went_wrong))
                                    }
                                }
                            })
                        }
                    }, {
                        pres.view?.hideLoading()
                        // An error without a message only hides loading.
                        it.message?.let { msg ->
                            (pres.view as BaseFragment?)?.let { baseView ->
                                baseView.showError(msg, null, baseView.getString(R.string.str_error_something_went_wrong))
                            }
                        }
                    })
                } else {
                    (pres.view as ChangeSheltersFragment?)?.let { shelterView ->
                        shelterView.showOkDialog(shelterView.activity?.getString(R.string.str_need_remove_warning),
                                shelterView.activity?.getString(R.string.str_need_remove_animals) ?: "Error",
                                shelterView.activity?.getString(R.string.dialog_ok) ?: "") {
                        }
                    }
                }
            }, {
                pres.view?.hideLoading()
                it.message?.let { msg ->
                    (pres.view as BaseFragment?)?.let { baseView ->
                        baseView.showError(msg, null, baseView.getString(R.string.str_error_something_went_wrong))
                    }
                }
            })
        }
        // Returning false leaves the click unconsumed as far as this listener's result goes.
        return false
    }
}
