/*
 * Carries one camera photo from the media store query through the similarity scan. The constructor
 * keeps path, taken time, id and size; dateAdded is not stored. SimilarPhotoTask later fills in
 * the fingerprint and sets the fingerprinted flag along with it. It then marks the photo best or
 * duplicate once it lands in a similar group.
 */
package app.photo.similar;

/**
 * 扫描到的后的Item实体类
 */
public class PhotoItem extends PhotoItemBase {
    /****
     * File path
     */
    private String path = "";
    /****
     * File size
     */
    private long size;
    /**** Time */
    private String takenTime = "";
    /**** finger */
    private long fingerprint;
    /*** best copy in its group */
    private boolean best;
    /*** isfingerprinted*/
    private boolean fingerprinted;
    /*** is Repeat */
    private boolean duplicate = false;
    /**
     * Media store _ID, used to fetch the thumbnail; 0 when the id text had 18 or more characters.
     */
    private long id;

    public PhotoItem(String data, String dateAdded, String takenTime, long id, long size) {
        this.path = data;
        this.takenTime = takenTime;
        this.id = id;
        this.size = size;
    }

    public boolean isFingerprinted() {
        return fingerprinted;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getTakenTime() {
        return takenTime;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public long getId() {
        return id;
    }

    public boolean isBest() {
        return this.best;
    }

    public boolean isDuplicate() {
        return this.duplicate;
    }

    public void setBest(boolean isBestCopy) {
        this.best = isBestCopy;
    }

    public void setFingerprinted(boolean fingerprinted) {
        this.fingerprinted = fingerprinted;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setFingerprint(long mFingerprint) {
        this.fingerprint = mFingerprint;
    }

}
