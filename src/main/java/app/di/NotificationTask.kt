/*
 * Runnable that loads the signed-in user's model and then refreshes reminders. It asks the session
 * handler's repository for the user by Firebase uid. On success it stores the model, which may be
 * null, in the settings and then updates all notifications. Failures go to the shared
 * ErrorCallback.
 */
package app.di

import app.log.Log as Logger
import app.domain.session.ReminderSync
import com.google.firebase.auth.FirebaseUser
import com.tordavik.cages.data.models.UserModel

class NotificationTask( private val manager: UserSessionHandler, private val user: FirebaseUser): Runnable{
    override fun run() {

            manager.repository.fetchUser(user.uid,
                    object: (UserModel?) -> Unit{
                        override fun invoke(model: UserModel?){
                                Logger.log("--- Notification  set user: $model")

                            (manager.settings).apply{user = model}
                            (manager.sessionStore as ReminderSync).updateAllNotifications()
                        }
                    },
                    ErrorCallback.instance
            )
    }
}
