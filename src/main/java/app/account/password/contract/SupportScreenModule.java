/*
 * Supplies the SupportScreenBuilder binding: each createSupportScreen call passes its four
 * arguments, in the order received, to a new EditProfilePresenter, so no two calls share an
 * instance.
 */
package app.account.password.contract;

import android.content.Context;

import app.medication3.MedicationRepository;
import app.media.store.VitalsRepository;
import app.di2.FeatureModule;
import app.profile.edit.EditProfilePresenter;
import app.profile.edit.SupportScreenBuilder;
import app.remote.firestore.OrganizationSource;

public final class SupportScreenModule implements FeatureModule {

    /**
     * SupportScreenProvider calls this with one value from each of its providers, in this
     * parameter order.
     */
    public final SupportScreenBuilder createSupportScreen(Context context, OrganizationSource profileRepository, VitalsRepository settings, MedicationRepository petRepository) {
        return new EditProfilePresenter(context, profileRepository, settings, petRepository);
    }
}
