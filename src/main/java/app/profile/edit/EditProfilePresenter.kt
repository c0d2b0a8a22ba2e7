/*
 * Edits the signed-in user's profile. saveProfile copies the form into the fragment's user and
 * saves it through the organization repository. When a password is given, it first
 * re-authenticates and changes the Firebase sign-in e-mail. A photo change goes through
 * showPhotoPicker, and onActivityResult then uploads the picked file, records its path as the
 * user's url and saves again. The cached user in userStore is shared with the view, and UI updates
 * are skipped whenever the view cast yields null.
 */
package app.profile.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.drawables.Country
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.medication3.MedicationRepository
import app.medication3.MultimediaRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.FirestoreDataRepository
import app.remote.firestore.OrganizationSource
import app.ui.base.BaseFragment
import app.ui.ViewUtils.loadImage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.esafirm.imagepicker.features.ImagePicker
import java.io.File

class EditProfilePresenter(private val context: Context,
                           private val repository: OrganizationSource,
                           private val userStore: VitalsRepository,
                           private val fileUploader: MedicationRepository)
    : AbstractPresenter<SupportScreenComponent>(), SupportScreenBuilder {

    /**
     * Only its size is used here: it fixes how many grant slots permissionGranted holds.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    /**
     * There is one slot per permission, and each is null until a result arrives; slots keep their
     * values between results, so a slot set true earlier stays true if a later result is shorter.
     */
    private val permissionGranted = arrayOfNulls<Boolean?>(permissions.size)

    var country: Country? = null

    /**
     * A null password saves at once. Otherwise the steps run in order: re-authenticate, update
     * e-mail, reload, save. A failed step detaches the view and shows an error, and nothing is
     * saved.
     */
    fun saveProfile(password: String?) {
        // Form values are read only from an EditProfileFragment; without one nothing is saved.
        val fragment = view as EditProfileFragment? ?: return
        fragment.user?.name = fragment.requireView().findViewById<EditText>(R.id.name_text).text.toString()
        fragment.user?.email = fragment.requireView().findViewById<EditText>(R.id.email_text).text.toString()
        // Stored as code label, a space and the number, so "+44" and "7700900" give "+44 7700900".
        fragment.user?.phone = "${fragment.requireView().findViewById<TextView>(R.id.tv_country_code).text} ${fragment.requireView().findViewById<EditText>(R.id.phone_text).text}"
        // The assignments above use safe calls, so a null user skips them and the method returns
        // here.
        val user: UserModel = fragment.user ?: return

        if (password != null) {
            (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            // Without a signed-in account this returns with no save and no error shown.
            val auth = FirebaseAuth.getInstance().currentUser ?: return
            // Uses the account's current e-mail, since the form may already hold the new address.
            val credential = EmailAuthProvider.getCredential(FirebaseAuth.getInstance().currentUser?.email.toString(), password)
            // Re-authenticate before changing the e-mail, then reload the account and save the profile
            val task = auth.reauthenticate(credential)
            task?.addOnCompleteListener(
                object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            val currentUser = FirebaseAuth.getInstance().currentUser ?: return
                            val email = user.email ?: return
                            // Reached only after re-authentication succeeds; this sets the sign-in
                            // e-mail to the form's value.
                            val task1 = currentUser.updateEmail(email)
                            task1?.addOnCompleteListener(
                                object : OnCompleteListener<Void> {
                                    override fun onComplete(task: Task<Void>) {
                                        // A failed e-mail update is reported and nothing is saved.
                                        if (!task.isSuccessful) {
                                            view?.detachView()
                                            (view as BaseFragment?)?.showError("Error", task.exception, task.exception?.message)
                                            return
                                        }
                                        // The save runs once reload completes, whatever its
                                        // outcome, because task_ is never checked.
                                        currentUser.reload()
                                            .addOnCompleteListener(
                                                object : OnCompleteListener<Void> {
                                                    override fun onComplete(task_: Task<Void>) {
                                                        (repository as FirestoreDataRepository).saveUser(user, {
                                                            (userStore as PetMediaStore).user = user
                                                            (view as EditProfileFragment?)?.showUser(user)
                                                            (view as EditProfileFragment?)?.exit()
                                                        }, {
                                                            view?.detachView()
                                                            (view as BaseFragment?)?.showErrorMessage(it.toString())
                                                        })
                                                    }
                                                }
                                            )
                                    }
                                }
                            )
                        } else {
                            view?.detachView()
                            (view as BaseFragment?)?.showError("Error", null, "The password is invalid.")
                        }
                    }
                }
            )


            // Keeps the direct save below from running while the asynchronous chain is still
            // pending.
            return
        }

        (repository as FirestoreDataRepository).saveUser(user, {
            (userStore as PetMediaStore).user = user
            (view as EditProfileFragment?)?.showUser(user)
            (view as EditProfileFragment?)?.exit()
        }, {
            view?.detachView()
            (view as BaseFragment?)?.showErrorMessage(it.toString())
        })
    }

    /**
     * Fills the form with the signed-in user; the screen calls it once its view exists.
     */
    override fun destroy() {
        // Does nothing when no user is cached.
        val user = (userStore as PetMediaStore).user ?: return
        (view as EditProfileFragment?)?.showUser(user)
    }

    fun showPhotoPicker() {
        app.log.Log.trace()
        // Allows a single image with the camera offered; the pick comes back through
        // onActivityResult.
        val picker = ImagePicker.create(view as EditProfileFragment?).apply {
            single()
            showCamera(true)
        }
        picker.start()
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only this request code is handled; results with other codes are ignored.
            1132-> {
                for (i in grantResults.indices) {
                    permissionGranted[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED
                }
                // all fails on any false or null slot. For example, results [granted, denied] give
                // [true, false] and the picker stays closed.
                val permissionsGranted = permissionGranted.all { it == true }

                if (permissionsGranted) {
                    showPhotoPicker()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Skips activity results that the picker does not claim.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val image = ImagePicker.getFirstImageOrNull(data)
            if (image != null) {
                val file = File(image.path)
                // The uuid serves as both the first and third upload argument; a cached user with
                // a uuid is required, since uuid!! throws otherwise.
                val uuid = (userStore as PetMediaStore).user?.userUuid
                (view as BaseFragment?)?.showMessageRes(R.string.str_uploading)
                (fileUploader as MultimediaRepository).uploadFile(uuid!!, file, uuid, {
                    // Records the uploaded path as the profile url, shows it, then persists the
                    // user.
                    userStore.user?.url = it.filePath
                    view?.apply {
                        val url = userStore.user?.url
                        (this as EditProfileFragment).requireView().findViewById<ImageView>(R.id.iv_profile_photo).loadImage(url)
                    }

                    (repository as FirestoreDataRepository).saveUser(userStore.user!!, {
                        // Save errors go to IgnoreErrorAction, so a failed save leaves the new url
                        // only in the cached user.
                        view?.detachView()
                    }, IgnoreErrorAction)
                },
                {
                    // When the upload fails, the cached user is left unchanged.
                    view?.detachView()
                    (view as BaseFragment?)?.showError("Error code: 065", it, it.message)
                })


            } else {
                (view as BaseFragment?)?.apply {
                    // Reached when the picker returns no image.
                    showError("Error code: 063", null, getString(R.string.str_error_something_went_wrong))
                }
            }
        }
    }
}
