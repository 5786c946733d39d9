/*
 * Routes adapter callbacks to binders kept in a SparseArray keyed by view-type integer. Subclasses
 * fill mTypes through register and decide each position's key in resolveItemViewType. When a
 * binder sits under key -2, getItemViewType first reserves the position just past the data for it
 * as the load-more row. Create, bind and attach fall back to mUnknownBinder when no binder matches
 * and throw NullPointerException when that is null too, while detach and unbind then do nothing.
 * Configuration methods return this so calls chain, and subclasses override them only to narrow
 * the return type.
 */
package arch.talent.supports.recycler.types;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.binder.AbstractBinder;
import arch.talent.supports.recycler.binder.DefaultLoadMoreBinder;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

import java.util.List;

public abstract class BaseMultiViewTypeProvider<D> implements ViewTypeProvider<D> {
    /**
     * Returned for positions past the load-more row and for items a subclass cannot match; such
     * rows work only while a fallback binder is set.
     */
    public static final int UN_KNOWN_VIEW_TYPE = -1;
    /**
     * Shared fallback that renders any item as a zero-size Space and binds nothing, so unmatched
     * items take up no room.
     */
    private static final AbstractBinder<?, ?> UNKNOWN_VIEW_BINDER = new AbstractBinder.Target<Object>() {
        @Override
        protected ViewTypeHolder onCreateViewTypeHolder(
                RecyclerAdapter<Object> recyclerAdapter, ViewGroup parent) {
            Context context = parent.getContext();
            Space space = new Space(context);
            space.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return new ViewTypeHolder(space);
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter<Object> recyclerAdapter, Object o, @NonNull ViewTypeHolder holder, List<Object> payloads) {

        }
    };
    /**
     * View-type key to binder; -2 holds the load-more binder, and subclasses register the rest
     * under non-negative keys.
     */
    final SparseArray<AbstractBinder<D, ?>> mTypes;
    /**
     * Fallback for keys with no binder; it starts null, so unmatched types throw until
     * enableUnknownViewType is called.
     */
    AbstractBinder<D, D> mUnknownBinder;
    private boolean hasStableIds = false;

    {
        mTypes = new SparseArray<>();
    }

    /**
     * Each call creates a separate adapter, and all of them are built on this same provider
     * instance.
     */
    public final RecyclerAdapter<D> adapt() {
        return new RecyclerAdapter<D>(this);
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> disableUnKnowViewType() {
        mUnknownBinder = null;
        return this;
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> enableLoadMore() {
        return enableLoadMore(new DefaultLoadMoreBinder());
    }

    @CallSuper
    BaseMultiViewTypeProvider<D> register(int viewType, AbstractBinder<D, ?> binder) {
        mTypes.put(viewType, binder);
        return this;
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> enableUnknownViewType() {
        // Unchecked cast, which works because the shared fallback never reads its data, so one
        // instance can serve every D.
        mUnknownBinder = (AbstractBinder<D, D>) UNKNOWN_VIEW_BINDER;
        return this;
    }

    @Override
    public final AbstractBinder<D, ?> findViewBinderByType(int type) {
        return mTypes.get(type);
    }

    @Override
    public final int getItemViewType(RecyclerAdapter<D> recyclerAdapter, int position) {
        if (isEnableLoadMore()) {
            int collectionsCount = recyclerAdapter.getCollections().size();
            if (position == collectionsCount) {
                return -2;
            } else if (position > collectionsCount) {
                return UN_KNOWN_VIEW_TYPE;
            }
        }
        return resolveItemViewType(recyclerAdapter, position);
    }

    @Override
    public final boolean hasStableId() {
        return hasStableIds;
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> setHasStableIds(boolean hasStableIds) {
        this.hasStableIds = hasStableIds;
        return this;
    }

    @Override
    public final boolean isEnableLoadMore() {
        // Load more counts as enabled exactly when a binder is stored under -2, so enabling it is
        // plain registration.
        return null != findViewBinderByType(-2);
    }

    @Override
    public final void onAttachToWindow(RecyclerAdapter<D> recyclerAdapter, @NonNull ViewTypeHolder holder) {
        int type = holder.getItemViewType();
        AbstractBinder<D, ?> binder = findViewBinderByType(type);
        // With no matching binder the fallback handles attach; without one, attach fails just as
        // create and bind do.
        if (null == binder) {
            if (null != mUnknownBinder) {
                mUnknownBinder.onAttachToWindow(recyclerAdapter, holder);
            } else {
                throw new NullPointerException(
                        "No ViewTypeBinder registered for ViewType " + type);
            }
        } else {
            binder.onAttachToWindow(recyclerAdapter, holder);
        }
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> setLoadMoreListener(
            LoadMoreBinder.LoadMoreListener loadMoreListener) {
        AbstractBinder<D, ?> binder = findViewBinderByType(-2);
        // The binder under -2 must be a LoadMoreBinder, so load more has to be enabled before the
        // listener is set, or this throws.
        if (null != binder && binder instanceof LoadMoreBinder<?>) {
            ((LoadMoreBinder<?>) binder).setLoadMoreListener(loadMoreListener);
        } else {
            throw new IllegalArgumentException(
                    "can not find loadMore viewType,please enable loadMore function before you set"
                            + " listener");
        }
        return this;
    }

    @Override
    public final void onBindViewHolder(RecyclerAdapter<D> recyclerAdapter, int position, @NonNull ViewTypeHolder holder, List<Object> payload) {
        int type = holder.getItemViewType();
        AbstractBinder<D, ?> binder = findViewBinderByType(type);
        // Same lookup as create, so a holder built by the fallback is also bound by it as long as
        // the fallback stays set.
        if (null == binder) {
            if (null != mUnknownBinder) {
                mUnknownBinder.onBindViewHolder(recyclerAdapter, position, holder, payload);
            } else {
                throw new NullPointerException(
                        "No ViewTypeBinder registered for ViewType " + type);
            }
        } else {
            binder.onBindViewHolder(recyclerAdapter, position, holder, payload);
        }
    }

    @CallSuper
    public BaseMultiViewTypeProvider<D> enableLoadMore(LoadMoreBinder<D> loadMoreBinder) {
        return register(-2, loadMoreBinder);
    }

    @Override
    public final ViewTypeHolder onCreateViewHolder(
            RecyclerAdapter<D> recyclerAdapter, @NonNull ViewGroup parent, int viewType) {
        AbstractBinder<D, ?> binder = findViewBinderByType(viewType);
        ViewTypeHolder viewHolder;

        if (null == binder) {
            if (null != mUnknownBinder) {
                viewHolder = mUnknownBinder.onCreateViewHolder(recyclerAdapter, parent);
            } else {
                throw new NullPointerException("No ViewTypeBinder registered for ViewType " + viewType);
            }
        } else {
            viewHolder = binder.onCreateViewHolder(recyclerAdapter, parent);
        }
        // Rejects a binder that returned no holder; binder prints as null here when the fallback
        // produced the null.
        if (null == viewHolder) {
            throw new NullPointerException("ViewHolder returned from " + binder + " for " +
                    "ViewType =" + viewType + " is null!");
        }
        return viewHolder;
    }

    @Override
    public final void onDetachFromWindow(RecyclerAdapter<D> recyclerAdapter, @NonNull ViewTypeHolder holder) {
        int type = holder.getItemViewType();
        AbstractBinder<D, ?> binder = findViewBinderByType(type);
        // Unlike create, bind and attach, a missing binder here is tolerated, and the holder is
        // simply left alone.
        if (null == binder) {
            if (null != mUnknownBinder) {
                mUnknownBinder.onDetachFromWindow(recyclerAdapter, holder);
            }
        } else {
            binder.onDetachFromWindow(recyclerAdapter, holder);
        }
    }

    @Override
    public final void onUnbindViewHolder(RecyclerAdapter<D> recyclerAdapter, @NonNull ViewTypeHolder holder) {
        int type = holder.getItemViewType();
        AbstractBinder<D, ?> binder = findViewBinderByType(type);
        if (null == binder) {
            if (null != mUnknownBinder) {
                mUnknownBinder.onUnbindViewHolder(recyclerAdapter, holder);
            }
        } else {
            binder.onUnbindViewHolder(recyclerAdapter, holder);
        }
    }

    /**
     * Called only for positions the load-more check did not claim; must return a key in mTypes or
     * UN_KNOWN_VIEW_TYPE.
     */
    protected abstract int resolveItemViewType(RecyclerAdapter<D> rcAdapter, int position);

    @CallSuper
    public BaseMultiViewTypeProvider<D> enableUnknownViewType(AbstractBinder.Target<D> provider) {
        this.mUnknownBinder = provider;
        return this;
    }

    /**
     * Drops every binder, the load-more binder included, and the fallback; the stable-id flag is
     * kept.
     */
    public void reset() {
        mTypes.clear();
        disableUnKnowViewType();
    }

}
