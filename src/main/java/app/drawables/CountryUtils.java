package app.drawables;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * The countries the picker offers: every region the phone number library knows, with its calling
 * code and its name in the device language.
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    /** All countries, sorted by name. */
    public static List<Country> getAllCountries(Context context) {
        // Each call creates a new PhoneNumberUtil.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        List<Country> countries = new ArrayList<>();
        for (int callingCode : phoneUtil.getSupportedCallingCodes()) {
            // One calling code can cover several regions, e.g. 1 covers US, CA and others, and
            // each becomes its own row.
            for (String region : phoneUtil.getRegionCodesForCountryCode(callingCode)) {
                // Non-geographic codes report region "001", which is not a supported region, so
                // they are left out.
                if (phoneUtil.getSupportedRegions().contains(region)) {
                    countries.add(country(region, callingCode));
                }
            }
        }
        // Sorted case-insensitively by the displayed name, so the order follows the device
        // language.
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    /** The country of an ISO region code such as "ca", or null for an unknown code. */
    public static Country getCountryByIsoCode(Context context, String iso) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        // The library's region codes are upper case, so "ca" is looked up as "CA". Locale.ROOT
        // keeps the case change from depending on the device language, as with the Turkish dotted
        // i.
        String region = iso.toUpperCase(Locale.ROOT);
        if (!phoneUtil.getSupportedRegions().contains(region)) {
            return null;
        }
        return country(region, phoneUtil.getCountryCodeForRegion(region));
    }

    private static Country country(String region, int callingCode) {
        // The iso is kept in lower case, and the name uses the default locale, e.g. "CA" shows
        // "Canada" on an English device.
        return new Country(region.toLowerCase(Locale.ROOT), String.valueOf(callingCode),
                new Locale("", region).getDisplayCountry());
    }
}
