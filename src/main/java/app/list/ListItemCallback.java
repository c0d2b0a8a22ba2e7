package app.list;

/**
 * Marker interface with no methods.
 */
public interface ListItemCallback {
}
