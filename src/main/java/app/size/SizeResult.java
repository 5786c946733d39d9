package app.size;

/**
 * A junk file found by a clean run: an APK file here; the other kinds extend it.
 */
public class SizeResult {
    private final String name;
    private final String path;
    private final long size;

    public SizeResult(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
