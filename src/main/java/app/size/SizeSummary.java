package app.size;

/**
 * A log file (.log) found by a clean run.
 */
public class SizeSummary extends SizeResult {
    public SizeSummary(String name, String path, long size) {
        super(name, path, size);
    }
}
