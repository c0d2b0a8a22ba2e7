/*
 * An interface with no methods, so implementing it requires nothing.
 */
package app.data.delete.listeners;

public interface DeleteListenerContract {
}
