/*
 * Supplies the condition screen's presenter: createCondition builds a new Condition from the given
 * Context and VitalsRepository on every call, with no caching.
 */
package app.condition.module;

import android.content.Context;

import app.condition.view.Condition;
import app.condition.view.ConditionContract;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;

@SuppressWarnings({"WeakerAccess", "UnnecessaryInterfaceModifier", "unused"})
public final class ConditionModule implements FeatureModule {

    public final ConditionContract createCondition(Context context, VitalsRepository repository) {
        return new Condition(context, repository);
    }
}
