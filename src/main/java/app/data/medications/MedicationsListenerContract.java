package app.data.medications;

/**
 * Empty marker interface with no members; implementing it adds no obligations.
 */
public interface MedicationsListenerContract {
}
