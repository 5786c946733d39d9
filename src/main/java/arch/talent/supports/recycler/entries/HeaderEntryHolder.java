package arch.talent.supports.recycler.entries;

/**
 * Holds the view type for a header item added to the recycler view.
 */
public class HeaderEntryHolder {
    /**
     * The header's view type, which added to recycler view.
     */
    public final int mViewType;

    /**
     * Uses view type 0, so every header built this way shares that type.
     */
    public HeaderEntryHolder() {
        this(0);
    }

    public HeaderEntryHolder(int viewType) {
        this.mViewType = viewType;
    }
}
