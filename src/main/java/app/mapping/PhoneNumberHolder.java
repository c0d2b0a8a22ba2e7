/*
 * Mutable pair of a parsed libphonenumber PhoneNumber and a country code string, with public
 * fields and no checks.
 */
package app.mapping;

import io.michaelrocks.libphonenumber.android.Phonenumber;

public final class PhoneNumberHolder {
    public String countryCode;
    public Phonenumber.PhoneNumber phoneNumber;

    public PhoneNumberHolder(Phonenumber.PhoneNumber phoneNumber, String countryCode) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }
}
