package app.calendar;

/**
 * Empty marker interface with no members; implementing it adds no obligations.
 */
public interface ListenerContract {
}
