/*
 * Marks an item that reports its own view-type integer.
 */
package arch.talent.supports.recycler.mark;

public interface MultiViewTypeEntry {
    int getItemViewType();
}
