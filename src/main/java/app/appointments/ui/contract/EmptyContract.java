package app.appointments.ui.contract;

/**
 * Marker interface without members.
 */
public interface EmptyContract {
}
