/*
 * Marker interface with no methods for objects that can receive a radio group's selection.
 */
package app.ui.choice.target;

public interface SelectionTarget {
}
