package app.drawables;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries the country picker offers: every region that has a calling code, named in the
 * device language.
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    /** All countries, sorted by name. */
    public static List<Country> getAllCountries(Context context) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        List<Country> countries = new ArrayList<>();
        for (String region : phoneUtil.getSupportedRegions()) {
            countries.add(country(phoneUtil, region));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    /** The country with this ISO code (either case), or null when there is none. */
    public static Country getCountryByIsoCode(Context context, String iso) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        String region = iso.toUpperCase(Locale.US);
        return phoneUtil.getSupportedRegions().contains(region) ? country(phoneUtil, region) : null;
    }

    private static Country country(PhoneNumberUtil phoneUtil, String region) {
        return new Country(region.toLowerCase(Locale.US),
                String.valueOf(phoneUtil.getCountryCodeForRegion(region)),
                new Locale("", region).getDisplayCountry());
    }
}
