package app.log;

import java.util.ArrayList;

public final class Log {

    /**
     * Shared empty array, so broadcasting before any tree is planted does nothing.
     */
    public static final Tree[] EMPTY_TREES = new Tree[0];

    static {
        new ArrayList<>();
    }

    /**
     * Volatile so every thread sees the latest array; each loop reads it once, so replacing the
     * array mid-call leaves that call on the old trees.
     */
    public static volatile Tree[] treeArray = EMPTY_TREES;

    // Forwards every call to all currently planted trees.
    public static final Tree broadcaster = new Tree() {
        @Override public void debug(String message, Object... args) {
            for (Tree tree: treeArray) {
                tree.debug(message, args);
            }
        }


        @Override public void warn(String message, Object... args) {
            for (Tree tree: treeArray) {
                tree.warn(message, args);
            }
        }

        @Override public void error(Throwable t) {
            for (Tree tree: treeArray) {
                tree.error(t);
            }
        }
    };

    public static abstract class Tree {
        public Tree() {
            new ThreadLocal<>();
        }

        public abstract void debug(String message, Object... args);

        public abstract void error(Throwable t);

        public abstract void warn(String message, Object... args);
    }


}
