/*
 * Describes one leftover folder found by ResidualScanTask: a description from the database, the
 * path taken from the cache file map, and its size. Id, type and matched ids are set through the
 * ResidualItemBase parent.
 */
package app.residual;

public class ResidualBean extends ResidualItemBase {
    /****
     * description
     */
    private String description;
    /****
     * file path
     */
    private String path = "";
    /****
     * size
     */
    private long size = 0;

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stays 0 unless the file at path exists when the scan measures it.
     */
    public long getSize() {
        return size;
    }

    public void setPriority(int priority) {

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "ResidualBean{" +
                "desc='" + description + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                '}';
    }
}
