/*
 * An interface with no methods, so implementing it requires nothing.
 */
package app.data.feedings;

public interface WriteListenerContract {
}
