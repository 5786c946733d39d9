/*
 * Base type whose compareTo reports every pair of items as equal.
 */
package app.photo.similar;

/**
 * Album base data
 */
public class PhotoItemBase implements Comparable<PhotoItemBase> {
    @Override
    public int compareTo(PhotoItemBase o) {
        return 0;
    }
}
