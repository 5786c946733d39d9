/*
 * Checks, under Robolectric, that FileUtils.deleteQuietly removes a nested directory tree from
 * disk while leaving alone a directory that is reached only through a symbolic link inside that
 * tree.
 */
package app.cache.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void deleteQuietlyRemovesATreeButNotWhatALinkInItPointsTo() throws Exception {
        File dir = Files.createTempDirectory("junk").toFile();
        File kept = Files.createTempDirectory("kept").toFile();
        File keptFile = new File(kept, "photo.jpg");
        Files.write(keptFile.toPath(), new byte[10]);
        new File(dir, "a/b").mkdirs();
        Files.write(new File(dir, "a/b/c.log").toPath(), new byte[10]);
        // The link inside the tree points at kept, so if deletion followed links into their
        // targets, photo.jpg would be lost and the last assertion would fail.
        Files.createSymbolicLink(new File(dir, "a/link").toPath(), kept.toPath());

        // deleteQuietly must report success, the tree itself must be gone, and the linked-to file
        // must still exist.
        assertTrue(FileUtils.deleteQuietly(dir));
        assertFalse(dir.exists());
        assertTrue(keptFile.exists());
    }
}
