/*
 * Callback contract for filling a row with its item and releasing it. ViewTypeBinder forwards its
 * bind and unbind calls here when an injector is given. The nested interfaces fix D as the item
 * type itself, as Object, or as MultiViewTypeEntry.
 */
package arch.talent.supports.recycler.binder;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.mark.MultiViewTypeEntry;

import java.util.List;

public interface ViewInjector<D, F extends D> {

    void onBindViewHolder(final RecyclerAdapter<D> adapter,
                          F data, @NonNull final ViewTypeHolder holder, List<Object> payloads);

    void onUnbindViewHolder(RecyclerAdapter<D> adapter, @NonNull final ViewTypeHolder holder);

    interface Target<D> extends ViewInjector<D, D> {
    }

    interface Any<D> extends ViewInjector<Object, D> {
    }

    interface MultiEntry<D extends MultiViewTypeEntry>
            extends ViewInjector<MultiViewTypeEntry, D> {
    }


}
