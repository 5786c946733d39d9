package app.validate;

import app.size.SizeResult;

/**
 * An ad-cache folder found by a clean run.
 */
public class ValidateResult extends SizeResult {
    public ValidateResult(String name, String path, long size) {
        super(name, path, size);
    }
}
