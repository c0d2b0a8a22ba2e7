package app.di2;

import android.content.Context;

/**
 * Supplies the application context, the first argument of every module method.
 */
public final class ContextModule {
    /**
     * Kept for the module's lifetime, so an activity context passed here would outlive its
     * activity.
     */
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public final Context provideContext() {
        return context;
    }
}
