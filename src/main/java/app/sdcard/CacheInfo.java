package app.sdcard;

/**
 * A file found by a scan (a big file, or an entry of an app's cache folder). Type: 1 image,
 * 2 music, 3 video, 4 word, 5 psd, 6 pdf, 7 zip, 8 apk, 0 other.
 */
public class CacheInfo {
    private final String name;
    private final String path;
    private final long size;
    private final int type;

    public CacheInfo(String name, String path, long size, int type) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.type = type;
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

    public int getType() {
        return type;
    }
}
