/*
 * Lazily creates one process-wide BackgroundExecutor using double-checked locking on the class,
 * with a volatile field so other threads see a fully built instance. The singleton is built in
 * mode 0, whose diskIO holds a nested mode-1 instance. That inner instance starts a four-thread
 * pool from BackgroundThreadFactory, holds it as its diskIO and does not recurse further.
 */
package app.concurrency;

import java.util.concurrent.Executors;

import app.ui.screens.LazyListContent;

public final class BackgroundExecutor extends LazyListContent {
    public static volatile BackgroundExecutor instance;
    public final Object diskIO;

    public static BackgroundExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BackgroundExecutor.class) {
            if (instance == null) {
                instance = new BackgroundExecutor(0);
            }
        }
        return instance;
    }

    // Mode 1 starts the worker pool and holds it; any other mode wraps a mode-1 executor.
    public BackgroundExecutor(int mode) {
        switch (mode) {
            case 1: {
                this.diskIO = Executors.newFixedThreadPool(4, new BackgroundThreadFactory());
                return;
            }
            default:
                this.diskIO = new BackgroundExecutor(1);
                return;
        }
    }
}
