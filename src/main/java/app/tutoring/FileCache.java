/*
 * Static holders for a cache directory and one shared MemoryCache instance.
 */
package app.tutoring;

import java.io.File;

public abstract class FileCache {
    public static File cacheDir;
    public static final MemoryCache memoryCache = new MemoryCache(12582912);
}
