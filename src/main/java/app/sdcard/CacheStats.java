package app.sdcard;

/**
 * Running state of the big-file scan: bytes of the big files found so far and the path last
 * looked at. CacheCleaner.startScan resets both.
 */
public class CacheStats {
    public static long totalSize;
    public static String currentPath = "";
}
