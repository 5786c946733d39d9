package app.scan;

import java.io.File;
import java.io.IOException;

public final class SymlinkChecker {

    /**
     * True when the file itself is a link: its canonical path differs from the one reached
     * through its canonical parent.
     */
    public static boolean isSymlink(File file) throws IOException {
        File parent = file.getParentFile();
        File resolved = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
        return !resolved.getCanonicalFile().equals(resolved.getAbsoluteFile());
    }
}
