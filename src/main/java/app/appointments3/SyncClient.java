/*
 * Empty interface that declares no methods, so any class may implement it.
 */
package app.appointments3;

public interface SyncClient {
}
