/*
 * Turns a successful Firestore query into a name-ordered list of OrganizationModel values for a
 * Kotlin callback, using the repository's static parser on each document.
 */
package app.remote.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import com.tordavik.cages.data.models.OrganizationModel;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class OrganizationListSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Passed to the static parseOrganizationFrom; this listener calls no other repository method.
     */
    public final FirestoreDataRepository repository;

    public final Function1<List<OrganizationModel>, Unit> callback;

    @Override
    public void onSuccess(Object result) {
        // Casts to QuerySnapshot, so a task with any other result type throws ClassCastException.
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        Iterable<? extends DocumentSnapshot> documents = querySnapshot;
        List array = new ArrayList();
        for (DocumentSnapshot it : documents) {
            OrganizationModel organization = FirestoreDataRepository.parseOrganizationFrom(this.repository, it);
            // Documents parsed to null are dropped, so an empty or wholly unparseable query still
            // delivers an empty list.
            if (organization != null) {
                array.add(organization);
            }
        }
        // Sorting runs only with two or more entries. Names are compared with compareValues, so
        // null names come first; for example, names Zoo, null, Ark end up as null, Ark, Zoo.
        if (array.size() > 1) {
            List organizationList = array;
            CollectionsKt.sortWith(organizationList, new OrganizationNameComparator());
        }
        this.callback.invoke(array);
    }

    public OrganizationListSuccessListener(FirestoreDataRepository repository, Function1<List<OrganizationModel>, Unit> callback) {
        this.repository = repository;
        this.callback = callback;
    }
}
