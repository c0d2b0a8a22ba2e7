/*
 * Empty marker interface with no members for other types to implement.
 */
package app.core;

public interface Contract {
}
