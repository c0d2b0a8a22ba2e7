package app.di2;

import android.content.Context;
import app.remote.firestore.FirestoreDataRepository;
import app.remote.firestore.OrganizationSource;

/**
 * Supplies the Firestore source of users, organizations and shelters.
 */
public final class OrganizationRepositoryModule {

    /**
     * Returned as OrganizationSource, so callers depend on that interface only.
     */
    public final OrganizationSource createOrganizationSource(Context context) {
        return new FirestoreDataRepository(context);
    }
}
