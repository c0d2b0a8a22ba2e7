/*
 * Writes tagged messages to the Android log through static helpers, and keeps a separate set of
 * pluggable Tree sinks that the broadcaster tree fans calls out to. The static helpers go straight
 * to android.util.Log under one tag and never pass through the trees.
 */
package app.log;

import java.util.ArrayList;

public final class Log {

    public static final Tree[] EMPTY_TREES = new Tree[0];

    static {
        new ArrayList<>();
    }

    /**
     * Volatile, so an array assigned on one thread is seen by others, and each broadcast loop
     * iterates the array it read when it began. It starts empty, so broadcaster does nothing until
     * trees are assigned.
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

    private static final String TAG = "App";

    /**
     * With no args the message is logged as is, so a literal % is not read as a placeholder and a
     * null message logs as "null". With args, String.format applies: ("%d pets", 3) gives "3
     * pets".
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }

    /** A trace message; {@code args} fill {@code %} placeholders when given. */
    public static void debug(String message, Object... args) {
        android.util.Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        android.util.Log.i(TAG, format(message, args));
    }

    public static void log(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void logMessage(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable t) {
        android.util.Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable t) {
        android.util.Log.e(TAG, String.valueOf(message), t);
    }

    public static void error(Throwable t) {
        android.util.Log.e(TAG, String.valueOf(t), t);
    }

    /** Logs the method it is called from. */
    public static void trace() {
        // Logs the frame at index 3 of the current thread's stack at verbose level, or the word
        // "trace" when the stack has three or fewer frames.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        android.util.Log.v(TAG, stack.length > 3 ? stack[3].toString() : "trace");
    }

    public static abstract class Tree {
        public Tree() {
            new ThreadLocal<>();
        }

        public abstract void debug(String message, Object... args);

        public abstract void error(Throwable t);

        public abstract void warn(String message, Object... args);
    }


}
