/*
 * An interface with no methods, so implementing it requires nothing.
 */
package app.data.appts.listeners;

public interface ApptsListenerContract {
}
