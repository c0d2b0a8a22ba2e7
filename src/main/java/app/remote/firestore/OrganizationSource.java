/*
 * Declares lookups and writes for users, organizations and shelters; fetch calls hand the loaded
 * model to onSuccess, while writes use a no-argument onSuccess that only signals completion.
 */
package app.remote.firestore;

import com.tordavik.cages.data.models.OrganizationModel;
import com.tordavik.cages.data.models.ShelterModel;
import com.tordavik.cages.data.models.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The users, organizations and shelters records: each call reports through its onSuccess or
 * onFailure callback.
 */
public interface OrganizationSource {

    void fetchUser(String userId, Function1<? super UserModel, Unit> onSuccess,
                   Function1<? super Throwable, Unit> onFailure);

    void saveUser(UserModel userModel, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /**
     * Links a user to an organization by their ids and reports only completion, with no updated
     * model.
     */
    void updateUserOrganization(String userId, String organizationId, Function0<Unit> onSuccess,
                                Function1<? super Throwable, Unit> onFailure);

    void fetchOrganization(String organizationId, Function1<? super OrganizationModel, Unit> onSuccess,
                           Function1<? super Throwable, Unit> onFailure);

    void fetchShelter(String shelterId, Function1<? super ShelterModel, Unit> onSuccess,
                      Function1<? super Throwable, Unit> onFailure);

    /**
     * role is a plain String, and this signature does not restrict which values it accepts.
     */
    void updateUserRole(String userId, String role, Function0<Unit> onSuccess,
                        Function1<? super Throwable, Unit> onFailure);

    /**
     * Unlike the other calls, success delivers a String value rather than a model or plain
     * completion.
     */
    void claimShelterCode(String shelterCode, Function1<? super String, Unit> onSuccess,
                          Function1<? super Throwable, Unit> onFailure);

    /**
     * Takes a whole OrganizationModel and signals only completion, not a stored copy.
     */
    void createPendingOrganization(OrganizationModel organizationModel, Function0<Unit> onSuccess,
                                   Function1<? super Throwable, Unit> onFailure);
}
