/*
 * Supplies the incident detail presenter: createIncidentDetail returns a new IncidentDetail on
 * every call, built from the Context, the vitals repository and the incident repository.
 */
package app.incident.contract3;

import android.content.Context;

import app.di2.FeatureModule;
import app.incident.IncidentRepository;
import app.incident.detail.IncidentDetail;
import app.incident.detail.IncidentDetailContract;
import app.media.store.VitalsRepository;

@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "unused"})
public final class IncidentDetailModule implements FeatureModule {

    // The IncidentRepository passed as settings becomes the presenter's store.
    public final IncidentDetailContract createIncidentDetail(Context context,
                                                       VitalsRepository repository,
                                                       IncidentRepository settings) {
        return new IncidentDetail(context, repository, settings);
    }
}
