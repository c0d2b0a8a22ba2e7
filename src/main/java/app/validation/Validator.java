/*
 * Returns an error string resource id for a value, or null when the value is valid.
 */
package app.validation;

public interface Validator {
    Integer validate(Object value);
}
