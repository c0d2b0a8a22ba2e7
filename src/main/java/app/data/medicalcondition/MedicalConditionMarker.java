package app.data.medicalcondition;

/**
 * Empty marker interface with no members; it only gives the package a named type.
 */
public interface MedicalConditionMarker {
}
