package app.drawables;

import com.tordavik.cages.alarm.R;

/**
 * Flag pictures for the country picker rows.
 */
public final class CountryFlags {

    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private CountryFlags() {
    }

    /** The flag drawable of the country; every country shows the one placeholder flag. */
    public static int getFlagResource(Country country) {
        return R.drawable.ic_flag;
    }
}
