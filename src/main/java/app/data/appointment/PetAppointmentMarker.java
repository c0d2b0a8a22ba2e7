package app.data.appointment;

/**
 * Empty marker interface with no members; it only names a type.
 */
public interface PetAppointmentMarker {
}
