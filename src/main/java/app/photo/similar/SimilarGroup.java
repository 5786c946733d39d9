/*
 * Holds one set of photos that SimilarPhotoTask judged alike, sorted largest first, plus the
 * fingerprint the match chain ended on and a selected flag. It is handed to the progress callback
 * and shares its photo list with the code that built it.
 */
package app.photo.similar;

import java.util.ArrayList;
import java.util.List;

public class SimilarGroup {
    /**** Take photo of time */
    private String takenTime;
    /** Photos Listed */
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();
    /**** Base fingerprint */
    private long baseFingerprint = 0;
    /**** Diff calc */
    private int averageDiff = 0;
    /**** Selected flag */
    private boolean selected = false;

    public SimilarGroup(String takenTime, List<PhotoItem> photos) {
        this.photos = photos;
        this.takenTime = takenTime;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    /**
     * Receives the fingerprint of the last photo matched into the group, not of the seed photo.
     */
    public void setBaseFingerprint(long print) {
        this.baseFingerprint = print;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "PicSimilarInfo{" +
                "isSelected=" + selected +
                ", mTakenTime='" + takenTime + '\'' +
                ", mList=" + photos +
                ", mBaseFinger=" + baseFingerprint +
                ", mAverageDiffnum=" + averageDiff +
                '}';
    }

}
