package app.base;

import app.di2.ContextModule;

/**
 * Keeps the application's context module where code outside the component can reach it.
 */
public final class AppModules {
    /**
     * This stays null until setContextModule runs, and readers before then get null.
     */
    private static ContextModule contextModule;

    private AppModules() {
    }

    public static void setContextModule(ContextModule module) {
        contextModule = module;
    }

    public static ContextModule getContextModule() {
        return contextModule;
    }
}
