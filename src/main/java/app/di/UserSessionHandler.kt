/*
 * Bundles the settings store, organization source and session store that tasks such as
 * NotificationTask read, plus a FirebaseAuth instance.
 */
package app.di

import app.domain.session.SessionStore
import app.media.store.VitalsRepository
import app.remote.firestore.OrganizationSource
import com.google.firebase.auth.FirebaseAuth

class UserSessionHandler constructor(
        val settings: VitalsRepository,
        val repository: OrganizationSource,
        val sessionStore: SessionStore
): Interactor {
   var auth: FirebaseAuth = FirebaseAuth.getInstance()

}
