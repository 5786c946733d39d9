package app.size;

/**
 * A temporary file (.tmp, .temp) found by a clean run.
 */
public class DeleteResult extends SizeResult {
    public DeleteResult(String name, String path, long size) {
        super(name, path, size);
    }
}
