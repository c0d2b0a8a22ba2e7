/*
 * Declares how a contact is saved, with the outcome reported through callbacks.
 */
package app.data.contacts;

import com.tordavik.cages.data.models.ContactModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The user's contacts in Firestore.
 */
public interface TaskListenerContract {
    /**
     * onSuccess receives no value; onFailure receives the Throwable describing what went wrong.
     */
    void saveContact(ContactModel contact, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
