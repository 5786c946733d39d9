/*
 * Wraps one time window's photos; the constructor keeps the caller's list itself, not a copy, and
 * ignores takenTime.
 */
package app.photo.similar;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroup {
    /*** Photos Listed of ALl */
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();

    public PhotoGroup(String takenTime, List<PhotoItem> photos) {
        this.photos = photos;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
