/*
 * Marks an item that reports its own integer id.
 */
package arch.talent.supports.recycler.mark;

public interface StableIdEntry {
    int getId();
}
