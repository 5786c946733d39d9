/*
 * Abstract pair of item comparisons, one for item identity and one for content equality, plus a
 * change payload that defaults to null; the nested subclass supplies both comparisons.
 */
package arch.talent.supports.recycler.listener;

import androidx.annotation.Nullable;

public abstract class ItemsChecker<T> {

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    @Nullable
    public Object getChangePayload(T oldItem, T newItem) {
        return null;
    }

    public static class SimpleItemsChecker<T> extends ItemsChecker<T> {

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            // Identity only: two distinct objects are never the same item, even if they are equal.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            // Two nulls count as equal and a null against a non-null is unequal, so equals is
            // never called on null.
            return oldItem == null && newItem == null
                    || oldItem != null && newItem != null
                    && oldItem.equals(newItem);
        }
    }
}
