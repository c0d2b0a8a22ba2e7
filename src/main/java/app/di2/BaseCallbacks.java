package app.di2;

/**
 * Builder of a screen's component C from that screen's feature module M. AppComponent holds one
 * provider of such a builder per screen; ServiceLocator calls build() on first lookup.
 */
public interface BaseCallbacks<C extends ActivityComponent<?>, M> {
    /**
     * M appears in no method here; build() returns only C.
     */
    C build();
}
