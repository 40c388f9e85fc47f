/*
 * A single process-wide flag, volatile so that a write from one thread is seen by reads on others.
 */
package util;

/**
 * Whether one of the app's screens is in the foreground; notifications open their page differently then.
 */
public final class AppForegroundState {
    public static volatile boolean isForeground = false;

    private AppForegroundState() {
    }
}
