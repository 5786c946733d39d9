package app.scan;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StorageFinder {

    /**
     * Readable storage roots: the primary external storage and each mounted volume under
     * /storage (its "emulated" and "self" entries left out).
     */
    public ArrayList<String> findStorageDirs() {
        ArrayList<String> dirs = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && primary.canRead()) {
            dirs.add(primary.getPath());
        }
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                String name = volume.getName();
                if (!name.equals("emulated") && !name.equals("self") && volume.canRead()
                        && !dirs.contains(volume.getPath())) {
                    dirs.add(volume.getPath());
                }
            }
        }
        return dirs;
    }
}
