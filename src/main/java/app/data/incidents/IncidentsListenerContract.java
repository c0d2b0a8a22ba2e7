package app.data.incidents;

/**
 * Empty marker interface with no members; implementing it adds no obligations.
 */
public interface IncidentsListenerContract {
}
