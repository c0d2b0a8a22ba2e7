package app.resources;

import android.Manifest;

/**
 * The switch of the device-calendar sync: appointments are written to the device calendar only
 * while the permissions in {@link #flag} are granted (checked with ViewUtils.isFeatureEnabled).
 * initialize() and track() are called where the tracker is first touched; they record nothing.
 */
public final class AnalyticsTracker {

    /** The permissions the device-calendar sync needs. */
    public static final String[] flag = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * The private constructor makes this the only instance; getInstance returns the same object.
     */
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public static void initialize() {
    }

    public static void track() {
    }
}
