package app.data.contacts;

/**
 * Empty marker interface with no members; implementing it adds no obligations.
 */
public interface TaskListenerContract {
}
