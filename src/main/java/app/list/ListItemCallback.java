package app.list;

/**
 * Told when a medication form opened over a list closes, so the list can reload.
 */
public interface ListItemCallback {
    void onDetailClosed();
}
