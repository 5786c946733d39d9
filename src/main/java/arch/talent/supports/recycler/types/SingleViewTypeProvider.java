/*
 * Serves lists whose items all share one layout with view type 0, plus an optional load-more
 * footer with type -2 at the last adapter position. Each callback is routed by the holder's view
 * type. Type -2 goes to the LoadMoreBinder; any other type goes to the creator, the event
 * performer, the injector or the monitor. Only the creator is required. The others may stay null
 * and are then skipped.
 */
package arch.talent.supports.recycler.types;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.binder.AbstractBinder;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.binder.ViewInjector;
import arch.talent.supports.recycler.binder.ViewMonitor;
import arch.talent.supports.recycler.binder.ViewTypeCreator;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.listener.ViewEventPerformer;

import java.util.List;

public class SingleViewTypeProvider<D> implements ViewTypeProvider<D> {

    /**
     * Builds every non-footer holder.
     */
    private final ViewTypeCreator<D> mCreator;
    /**
     * Binds and unbinds item data; optional.
     */
    private final ViewInjector.Target<D> mInjector;
    /**
     * Receives attach and detach of item holders; optional.
     */
    private final ViewMonitor<D> mMonitor;

    /**
     * Non-null means load-more is on; it drives both the -2 view type and isEnableLoadMore.
     */
    private LoadMoreBinder<D> mLoadMoreBinder;
    /**
     * Runs once per created item holder, not on each bind.
     */
    private ViewEventPerformer<D> mEventPerform;
    /**
     * Stable ids are off until setStableEntry(true).
     */
    private boolean mStableEntry = false;

    public SingleViewTypeProvider(ViewTypeCreator<D> creator, ViewInjector.Target<D> injector, ViewMonitor<D> mi) {
        this.mCreator = creator;
        this.mInjector = injector;
        this.mMonitor = mi;

        // The fields are assigned before this check, but the throw aborts construction, so no
        // instance exists with a null creator.
        if (mCreator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
    }

    /**
     * Unlike enableLoadMore, this setter and the next return void and cannot be chained.
     */
    public void setStableEntry(boolean stableEntry) {
        this.mStableEntry = stableEntry;
    }

    public void setViewEventPerformer(ViewEventPerformer<D> performer) {
        this.mEventPerform = performer;
    }

    public SingleViewTypeProvider<D> enableLoadMore(LoadMoreBinder<D> binder) {
        this.mLoadMoreBinder = binder;
        return this;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> clazz) {
        // The answer is null whenever load-more is off.
        if (LoadMoreBinder.class.isAssignableFrom(clazz)) {
            return mLoadMoreBinder;
        }
        return null;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByType(int viewType) {
        // -2 is the load-more view type
        if (viewType == -2) {
            return mLoadMoreBinder;
        }
        // The single item type has no AbstractBinder, so type 0 and every other value give null.
        return null;
    }

    @Override
    public int getItemViewType(RecyclerAdapter<D> adapter, int position) {
        // With load-more on and getItemCount returning 10, position 9 gets -2 and positions 0 to 8
        // get 0; with it off, every position gets 0.
        if (mLoadMoreBinder != null && position == adapter.getItemCount() - 1) {
            return -2;
        }
        return 0;
    }

    @Override
    public boolean hasStableId() {
        return mStableEntry;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mLoadMoreBinder != null;
    }

    @Override
    public void onAttachToWindow(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        // A footer holder with no load-more binder is ignored and never reaches the item monitor.
        if (holder.getItemViewType() == -2) {
            if (mLoadMoreBinder == null) return;
            mLoadMoreBinder.onAttachToWindow(adapter, holder);
            return;
        }
        if (mMonitor != null) {
            mMonitor.onAttachToWindow(adapter, holder);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerAdapter<D> adapter, int position, @NonNull ViewTypeHolder holder, List<Object> payloads) {
        // Not null-checked: this relies on getItemViewType producing -2 only while mLoadMoreBinder
        // is set.
        if (holder.getItemViewType() == -2) {
            mLoadMoreBinder.onBindViewHolder(adapter, position, holder, payloads);
            return;
        }
        if (mInjector != null) {
            // The item is fetched by position and passed with the payloads; without an injector
            // the holder keeps whatever it was created with.
            mInjector.onBindViewHolder(adapter, adapter.getItem(position), holder, payloads);
        }
    }

    @Override
    public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewGroup parent, int viewType) {
        // The same reliance on mLoadMoreBinder being set as in onBindViewHolder.
        if (viewType == -2) {
            return mLoadMoreBinder.onCreateViewHolder(adapter, parent);
        }

        ViewTypeHolder holder = mCreator.onCreateViewHolder(adapter, parent);
        // A null holder skips the performer and is returned as null.
        if (holder != null && mEventPerform != null) {
            mEventPerform.onPerformEvent(adapter, holder, parent);
        }
        return holder;
    }

    @Override
    public void onDetachFromWindow(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        if (holder.getItemViewType() == -2) {
            if (mLoadMoreBinder == null) return;
            mLoadMoreBinder.onDetachFromWindow(adapter, holder);
            return;
        }
        if (mMonitor != null) {
            mMonitor.onDetachFromWindow(adapter, holder);
        }
    }

    @Override
    public void onUnbindViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder) {
        if (holder.getItemViewType() == -2) {
            // Footer holders are never passed to the item injector, even when no load-more binder
            // is set.
            if (mLoadMoreBinder == null) return;

            mLoadMoreBinder.onUnbindViewHolder(adapter, holder);
            return;
        }
        if (mInjector != null) {
            mInjector.onUnbindViewHolder(adapter, holder);
        }
    }
}
