package app.animal2;

/**
 * Has no members, so it imposes nothing on implementers.
 */
public interface AnimalLookup {
}
