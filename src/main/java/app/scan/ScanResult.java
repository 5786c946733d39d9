package app.scan;

/**
 * One app's external cache folder (Android/data/PACKAGE/cache) and its size.
 */
public class ScanResult {
    private final String packageName;
    private final String path;
    private final long size;

    public ScanResult(String packageName, String path, long size) {
        this.packageName = packageName;
        this.path = path;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
