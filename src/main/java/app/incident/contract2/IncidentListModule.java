/*
 * Supplies the incident list presenter: createIncidentList returns a new IncidentList on every
 * call, built from the Context, the vitals repository and the incident repository.
 */
package app.incident.contract2;

import android.content.Context;

import app.di2.FeatureModule;
import app.incident.IncidentRepository;
import app.incident.list.IncidentList;
import app.incident.list.IncidentListContract;
import app.media.store.VitalsRepository;

@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "unused"})
public final class IncidentListModule implements FeatureModule {

    // The IncidentRepository arrives as settings and becomes the presenter's store.
    public final IncidentListContract createIncidentList(Context context,
                                                   VitalsRepository repository,
                                                   IncidentRepository settings) {
        return new IncidentList(context, repository, settings);
    }
}
