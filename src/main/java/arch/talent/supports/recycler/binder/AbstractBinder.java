/*
 * Base for binders that create, bind and release the rows of one view type in a RecyclerAdapter.
 * The final onCreateViewHolder builds the holder through the subclass factory, then lets
 * subclasses attach child click handlers. The final position-based onBindViewHolder looks up the
 * item and hands it, cast to F, to the typed overload. The lifecycle hooks do nothing by default,
 * and typeOf answers false until overridden. The nested Target, Any and MultiEntry classes fix the
 * type parameters for common cases.
 */
package arch.talent.supports.recycler.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.mark.MultiViewTypeEntry;

import java.util.List;

public abstract class AbstractBinder<D, F extends D> implements TypeDecider<D> {

    public final void onBindViewHolder(RecyclerAdapter<D> adapter, int position, @NonNull ViewTypeHolder holder, List<Object> payloads) {
        // The load-more row has no data item behind it, so it is bound with null instead of an
        // adapter lookup.
        if (holder.getItemViewType() == LoadMoreBinder.VIEW_TYPE_LOAD_MORE) {
            onBindViewHolder(adapter, null, holder, payloads);
            return;
        }
        //noinspection unchecked
        F data = (F) adapter.getItem(position);
        onBindViewHolder(adapter, data, holder, payloads);
    }

    public abstract void onBindViewHolder(RecyclerAdapter<D> adapter,
                                          F data, @NonNull ViewTypeHolder holder, List<Object> payloads);

    public final ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
        ViewTypeHolder holder = onCreateViewTypeHolder(adapter, parent);
        // Click handlers are registered once per holder when it is created, not again on each
        // bind.
        registerChildViewClickEvent(adapter, holder, parent);
        return holder;
    }

    protected abstract ViewTypeHolder onCreateViewTypeHolder(RecyclerAdapter<D> adapter, ViewGroup parent);

    protected void registerChildViewClickEvent(RecyclerAdapter<D> adapter, ViewTypeHolder holder, ViewGroup parent) {
    }

    public void onAttachToWindow(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
    }

    public void onDetachFromWindow(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
    }

    public void onUnbindViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
    }

    @Override
    public boolean typeOf(RecyclerAdapter<D> adapter, int position) {
        return false;
    }

    public static abstract class Target<D> extends AbstractBinder<D, D> {
    }

    public static abstract class Any<D> extends AbstractBinder<Object, D> {
    }

    public static abstract class MultiEntry<D extends MultiViewTypeEntry> extends AbstractBinder<MultiViewTypeEntry, D> {
    }

}
