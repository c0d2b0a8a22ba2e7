/*
 * Empty interface with no methods; InteractorModule passes an instance of it to
 * UserSessionHandler.
 */
package app.domain.session;

public interface SessionStore {
}
