/*
 * Drives the search-and-assign screen. searchAnimal reads the typed id from the fragment, queries
 * the repository for the current user, caches the result in animal and renders it. assignAnimal
 * writes the current user's uuid into that cached animal and passes it to repository.updateAnimal.
 * Both show a loading message and hide the keyboard, and their callbacks call detachView on the
 * view first, then cast it to SearchAnimalFragment. The cached animal is the only link between the
 * two calls: assignment goes no further than the network check until a search has stored a
 * non-null result.
 */
package app.foster.search.view

import android.content.Context
import app.dialog.ButtonDialog
import app.domain.storage.FosterRepository
import app.domain.storage.FosterUpdateAction
import app.domain.storage.Storage
import app.log.Log as Logger
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.ui.base.OptionalAction
import android.widget.RelativeLayout
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import kotlinx.android.synthetic.main.fragment_foster_search_animal.*
import java.util.Calendar

class SearchAnimalPresenter(
      private val context: Context,
      private val userSession: VitalsRepository,
      private val repository: Storage)
      : AbstractPresenter<ListScreenSubcomponent>(), ListScreenComponent {

      /**
       * Holds the last search result; it is null before any search, after no match, and after an
       * error.
       */
      private var animal:AnimalModel? = null

      fun assignAnimal() {
            Logger.debug("--- SearchAnimalFragment SearchAnimalPresenter searchAnimal start", *arrayOf())
            if(!ViewUtils.isNetworkAvailable(context)) {
                  (view as BaseFragment?)?.showNetworkError()
                  (view as SearchAnimalFragment?)?.showNoResult()
            }
            // When no search result is cached, nothing below runs.
            animal?.let { animalModel ->
                  (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                  (view as BaseFragment?)?.hideKeyboard()
                  // A missing user throws NullPointerException here, before any request is sent.
                  val currentUser = userSession.getUser() ?: throw NullPointerException()
                  // Claims the animal for the current user; a null uuid is stored as an empty
                  // string.
                  animalModel.userId = currentUser.userUuid ?: ""
                  // The Storage passed in is cast to FosterRepository, so it must also implement
                  // that type; the trailing lambda handles failure.
                  repository.updateAnimal(animalModel, FosterUpdateAction(
                        repository as FosterRepository,
                        animalModel,
                        null,
                        { _ ->
                              view?.detachView()
                              (view as SearchAnimalFragment?)?.let {
                                    Logger.debug("--- SearchAnimalFragment successAssignAnimal", *arrayOf())
                                    // Marks the assignment so that leaving the screen reports
                                    // RESULT_OK.
                                    it.animalAssigned = true
                                    val dialogTitle = it.getString(R.string.str_search_animal_assign)
                                    val dialogMessage = it.getString(R.string.str_search_animal_success)
                                    val buttonText = it.getString(R.string.dialog_ok)
                                    val dialog = ButtonDialog(it.context ?: throw NullPointerException(),
                                          dialogTitle, dialogMessage, buttonText, null, null, R.color.color_black)
                                    // Not cancelable, so the OK button is the only way out; it
                                    // runs FinishAction, which calls closeWithResult.
                                    dialog.cancelable = false
                                    dialog.setClickListener(dialog.positiveButton, OptionalAction(FinishAction(it)))
                                    dialog.buildDialog().show()
                              }
                        }
                  )) { error ->
                        view?.detachView()
                        // An error without a message shows nothing beyond the detachView call.
                        error.message?.let { errorCode ->
                              (view as BaseFragment?)?.let {
                                    it.showError(errorCode, null, it.getString(R.string.str_error_something_went_wrong))
                              }
                        }
                  }
            }
      }

      fun searchAnimal() {
            Logger.debug("--- SearchAnimalFragment SearchAnimalPresenter searchAnimal start", *arrayOf())
            // A network failure also resets the screen through showNoResult.
            if(!ViewUtils.isNetworkAvailable(context)) {
                  (view as BaseFragment?)?.showNetworkError()
                  (view as SearchAnimalFragment?)?.showNoResult()
            }
            (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            (view as BaseFragment?)?.hideKeyboard()
            val currentUser = userSession.getUser() ?: throw NullPointerException()
            // Falls back to an empty id when no view is attached.
            val animalID = (view as SearchAnimalFragment?)?.let { it.et_animal_id.text.toString() } ?: ""
            Logger.debug("--- SearchAnimalFragment SearchAnimalPresenter searchAnimal animalID: $animalID", *arrayOf())

            // The success callback receives the matching animal, or null when there is none.
            repository.queryPetsByAnimalId(animalID, currentUser, {
                  view?.detachView()
                  // Cached even when null, which clears an earlier result so assignAnimal cannot
                  // reuse a stale animal.
                  animal = it
                  Logger.info("--- SearchAnimalFragment SearchAnimalPresenter searchAnimal animal: $it")
                  if (it != null) {
                        (view as SearchAnimalFragment?)?.let { fragment ->
                              fragment.foster_name.setText(it.name)
                              fragment.animal_id.setText(it.animalID)
                              fragment.gender.setText(it.gender)
                              fragment.species.setText(it.species)
                              fragment.colour.setText(it.colour)
                              fragment.breed.setText(it.breed)
                              fragment.notes.setText(it.notes)
                              // Two decimals in the default locale, for example 4.5 becomes
                              // "4.50".
                              fragment.weight.setText(String.format("%.2f", it.weight))
                              fragment.weight.getSecondEditText().setText(it.weightUnit)
                              val calendar: Calendar = Calendar.getInstance()
                              // Converts the birthday through a Calendar to milliseconds for
                              // formatting; a missing birthday shows as empty text.
                              fragment.birthday.setText(it.birthday?.let { date ->
                                    calendar.time = date.toDate()
                                    ViewUtils.formatDate(calendar.getTimeInMillis())
                              } ?: "")
                              val imageView = fragment.image_top
                              AppHelpers.loadAnimalImageSized(imageView, "image_top", it, imageView, false, 0)
                        }
                        // If the animal already belongs to the current user, the panel is shown
                        // but assigning is blocked.
                        if(it.userId == currentUser.userUuid) {
                              (view as SearchAnimalFragment?)?.let { fragment ->
                                    fragment.animal_info.visibility = RelativeLayout.VISIBLE
                                    fragment.assign_button_text.text = fragment.getString(R.string.str_assign_already)
                                    fragment.button_assign_animal.isClickable = false
                                    ViewUtils.showToast(fragment, R.string.str_assign_already)
                              }
                        }else {
                              (view as SearchAnimalFragment?)?.let { fragment ->
                                    fragment.animal_info.visibility = RelativeLayout.VISIBLE
                                    // Both buttons become clickable again, so the user can search
                                    // anew or assign the shown animal.
                                    fragment.button_search.isClickable = true
                                    fragment.button_assign_animal.isClickable = true
                                    fragment.assign_button_text.text = fragment.getString(R.string.str_assign_animal)
                              }
                        }
                  } else {
                        (view as SearchAnimalFragment?)?.showNoResult()
                  }
            }, {
                  view?.detachView()
                  // A failed query clears the cache, so a later assign does nothing until a search
                  // succeeds.
                  animal = null
                  Logger.info("--- SearchAnimalFragment SearchAnimalPresenter searchAnimal error: $it")
                  it.message?.let { errorCode ->
                        (view as BaseFragment?)?.let { fragment ->
                              fragment.showError(errorCode, null, fragment.getString(R.string.str_error_something_went_wrong))
                        }
                  }
            })
      }
}
