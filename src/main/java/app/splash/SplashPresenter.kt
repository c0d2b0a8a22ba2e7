/*
 * Splash screen presenter. It checks for a signed-in Firebase user and fetches that user's record
 * through the cache repository, passing the outcome to LoginSuccessAction or LoginErrorAction. On
 * success, calendars load directly or after a permission request with code 1122, whose answer
 * returns through onPermissionsResult. permissionResults keeps one entry per required permission
 * across calls, and loadUserData runs only when all are true.
 */
package app.splash

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.auth.FirebaseAuth
import app.AppPermissions
import app.mvp.base.AbstractPresenter
import app.domain.session.SessionStore
import app.domain.session.ReminderSync
import app.appointments3.SyncClient
import app.media.store.PetMediaStore
import app.remote.firestore.OrganizationSource
import app.splash.PermissionPresenter as SplashMvpPresenter
import app.splash.PermissionView as SplashMvpView

/**
 * mvp presenter for the splash
 */
class SplashPresenter(val context: Context, val userStore: PetMediaStore,
                      val cacheRepository: OrganizationSource,
                      val notificationRepository: ReminderSync,
                      syncClient: SyncClient)
    : AbstractPresenter<SplashMvpView>(),
        SplashMvpPresenter {

    var auth = FirebaseAuth.getInstance()

    override fun checkUser() {
        val u = auth.currentUser
        timber.log.Timber.i("--- auth checkUser user: "+u)
        timber.log.Timber.i("--- auth checkUser email: "+u?.email)
        // With no signed-in user it only shows loading and starts no fetch.
        if(u!=null) {
            cacheRepository.fetchUser(u.uid, LoginSuccessAction(this, u), LoginErrorAction(this))
        }else{
            getView()?.showLoading()
        }
    }

    /**
     * The view's start hook: SplashActivity calls it once the presenter is attached.
     */
    override fun destroy() {
        checkUser()
    }

    fun refreshNotifications() {
        timber.log.Timber.d("--- NotificationWorker refreshNotifications INTEREST")
        notificationRepository.updateAllNotifications()
    }



    /**
     * Entries start null, and null counts as not granted, so the check below fails until every
     * entry has been set to true.
     */
    val permissionResults = arrayOfNulls<Boolean>(AppPermissions.required.size)

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == 1122) {
            // Entries are set by position; any entry past the end of grantResults keeps its
            // earlier value.
            for (i in grantResults.indices) {
                permissionResults[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED
            }
            var allOkay = true
            for (b in permissionResults) allOkay = allOkay && b == true
            if (allOkay) {
                // Calendars load only when the stored user has a uuid.
                userStore.getUser()?.userUuid?.let { loadUserData(it) }
            }
        }
    }

    fun loadUserData(uuid: String) {
        notificationRepository.updateCalendars(uuid)
    }


}
