/*
 * Adapts a list of items to a RecyclerView, keeping the data in its own list and handing view
 * types, holder creation, binding and attach, detach and recycle events to a ViewTypeProvider.
 * Most mutators change the list and then post the matching insert, remove or change notification
 * so the RecyclerView stays in step with it. When the provider enables load-more, one extra
 * trailing position follows the data, and markLoadMoreCompleted pushes a state to the binder the
 * provider holds under type -2. refreshDiff computes a DiffUtil result against the old list before
 * swapping the new data in, then dispatches the updates.
 */
package arch.talent.supports.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.supports.recycler.binder.AbstractBinder;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.listener.ItemsChecker;
import arch.talent.supports.recycler.listener.OnAdaptListener;
import arch.talent.supports.recycler.listener.OnItemClickListener;
import arch.talent.supports.recycler.mark.StableIdEntry;
import arch.talent.supports.recycler.types.ViewTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter<D> extends RecyclerView.Adapter<ViewTypeHolder> {

    private final ViewTypeProvider<D> mProvider;
    /**
     * Backing list; getCollections returns it directly, so outside edits change it without any
     * notification.
     */
    private final List<D> mData = new ArrayList<>();

    /**
     * Set by attachTo or by the first onAttachedToRecyclerView and cleared on detach;
     * markLoadMoreCompleted refreshes the load-more view only while it is set.
     */
    @Nullable
    private RecyclerView mRecyclerView;
    @Nullable
    private OnItemClickListener mOnItemClickListener;
    private OnAdaptListener mOnAdapterListener;

    public RecyclerAdapter(ViewTypeProvider<D> provider) {
        this.mProvider = provider;
        // Stable ids follow the provider; RecyclerView accepts setHasStableIds only before
        // observers are registered, so it is set here in the constructor.
        setHasStableIds(provider.hasStableId());
    }

    /**
     * True for any index outside 0 to size - 1, including the -1 that indexOf gives for an absent
     * item.
     */
    private boolean isInValidIndex(int index) {
        return index < 0 || index >= mData.size();
    }

    public void add(D data) {
        add(mData.size(), data);
    }

    public void add(int index, D data) {
        mData.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * 追加数据，追加在当前集合的末尾
     *
     * @param data 待追加数据
     */
    public void addData(List<? extends D> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(data);
        int size = data.size();
        // The new items fill the last size slots: with 3 old items and 2 added, the list holds 5
        // and the range starts at 5 - 2 = 3 and spans 2.
        notifyItemRangeInserted(mData.size() - size, size);
    }

    /**
     * 在指定位置追加数据
     *
     * @param position 追加的位置
     * @param data 待追加数据
     */
    public void addData(int position, List<? extends D> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * 将适配器绑定至RecyclerView
     *
     * @param recyclerView 待绑定视图容器
     */
    public void attachTo(RecyclerView recyclerView) {
        // A null view is ignored and any earlier binding is kept.
        if (recyclerView == null) return;
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取视图数据结果集，对集合的修改也将会作用于当前结果
     *
     * @return 视图数据列表
     */
    @NonNull
    public List<D> getCollections() {
        return mData;
    }

    @SuppressWarnings({"TypeParameterUnusedInFormals", "unchecked"})
    public <ITEM extends D> ITEM getItem(int position) {
        return (ITEM) mData.get(position);
    }


    /**
     * 获取指定类型的数据
     *
     * @param position 数据的下标位置
     * @param type 结果的数据类型
     * @param <ITEM> 指定的数据类型
     * @return 结果类型
     */
    @SuppressWarnings({"TypeParameterUnusedInFormals", "unchecked", "unused"})
    public <ITEM extends D> ITEM getItemAs(int position, Class<ITEM> type) {
        return (ITEM) mData.get(position);
    }

    @Override
    public int getItemCount() {
        // With load-more on, a non-empty list gets one trailing slot (3 items give a count of 4),
        // while an empty list reports 0, so the load-more view is not shown either.
        if (!mProvider.isEnableLoadMore()) {
            return mData.size();
        } else {
            return mData.isEmpty() ? 0 : mData.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        if (hasStableIds()) {
            final int size = mData.size();
            // The trailing load-more slot past the data gets the fixed id -2147483648 and never
            // looks up a data item.
            if (mProvider.isEnableLoadMore() && position >= size) {
                return -2147483648L;
            }
            D item = getItem(position);
            // Items implementing StableIdEntry supply their own id; any other item falls back to
            // hashCode, so items with equal hashes share an id.
            return item instanceof StableIdEntry ? ((StableIdEntry) item).getId() : item.hashCode();
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return mProvider.getItemViewType(this, position);
    }

    public @Nullable
    RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NonNull
    public ViewTypeProvider<D> getTypeProvider() {
        return mProvider;
    }

    /**
     * Does nothing unless load-more is enabled and the provider has a binder for type -2; that
     * binder is cast to LoadMoreBinder, given the status and, when a RecyclerView is known, asked
     * to redraw its state.
     */
    public void markLoadMoreCompleted(int status) {
        if (!mProvider.isEnableLoadMore()) return;
        AbstractBinder<D, ?> binder = mProvider.findViewBinderByType(-2);
        if (binder == null) return;
        LoadMoreBinder l = (LoadMoreBinder) binder;
        l.setCurrentState(status);
        if (mRecyclerView != null) l.refreshState(mRecyclerView);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps a view already set by attachTo rather than replacing it.
        if (mRecyclerView == null) this.mRecyclerView = recyclerView;
        if (mOnAdapterListener != null) mOnAdapterListener.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared on any detach, so markLoadMoreCompleted skips its refresh until the adapter is
        // attached again.
        this.mRecyclerView = null;
        if (mOnAdapterListener != null) mOnAdapterListener.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 刷新由外界维护的对象；
     * 清空原有显示数据，替代为新的数据并重新刷新视图
     *
     * @param data 新的视图数据清单
     */
    public void refreshData(List<? extends D> data) {
        // A null list just clears; otherwise the contents are replaced and the whole list is
        // redrawn.
        if (data == null) {
            clear();
        } else {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新视图
     *
     * @param data       新的数据
     * @param canChecker 足矣区分处理的检查；此对象可以用于检查是否是可用的一条数据
     * @see #refreshDiff(List, ItemsChecker, boolean)
     * @see DiffUtil
     */
    public void refreshDiff(List<? extends D> data, ItemsChecker canChecker) {
        refreshDiff(data, canChecker, false);
    }

    /**
     * 刷新视图
     *
     * @param data        新的数据
     * @param canChecker  足矣区分处理的检查；此对象可以用于检查是否是可用的一条数据
     * @param detectMoves 如果为 true，则应检测物品的移动，否则应将替换与添加以及移除的组合用于列表中更改的项目。
     * @see #refreshDiff(List, ItemsChecker)
     * @see DiffUtil
     */
    public void refreshDiff(List<? extends D> data, final ItemsChecker canChecker, boolean detectMoves) {
        // oldData is the live backing list, not a copy, so the diff has to be computed fully
        // before updateData overwrites it.
        final List<D> oldData = mData;
        final int oldSize = oldData.size();
        final int newSize = data != null ? data.size() : 0;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldSize;
            }

            @Override
            public int getNewListSize() {
                return newSize;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // The new list is read only when newSize is above 0, so a null list yields a diff
                // that removes every old item without touching data.
                return canChecker.areItemsTheSame(oldData.get(oldItemPosition), data.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return canChecker.areContentsTheSame(oldData.get(oldItemPosition), data.get(newItemPosition));
            }

            @SuppressWarnings({"OverlyNestedMethod", "VariableNotUsedInsideIf"})
            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return canChecker.getChangePayload(oldData.get(oldItemPosition), data.get(newItemPosition));
            }
        }, detectMoves);
        // The backing list must hold the new contents before dispatchUpdatesTo, since the
        // resulting notifications make the RecyclerView rebind from it.
        updateData(data);
        result.dispatchUpdatesTo(this);
    }

    public void remove(D data) {
        // indexOf matches by equals and gives -1 for an absent item, which remove(int) ignores.
        remove(mData.indexOf(data));
    }

    public void remove(int index) {
        // Only negative indexes return early; an index at or past the size reaches the list's own
        // bounds check.
        if (index < 0) {
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
    }

    public void remove(int start, int itemCount) {
        if (isInValidIndex(start)) return;
        // end is the last index removed: start 2 with itemCount 3 gives end 4, and subList(2, 5)
        // clears positions 2 to 4; a count running past the size makes end invalid and nothing is
        // removed.
        int end = start + itemCount - 1;
        if (isInValidIndex(end)) return;
        mData.subList(start, end + 1).clear();
        notifyItemRangeRemoved(start, itemCount);
    }

    public final void notifyItemChanged(D data) {
        // Finds the item by equals and notifies only when it is present.
        int index = mData.indexOf(data);
        if (isInValidIndex(index)) return;
        notifyItemChanged(index);
    }

    @Override
    @NonNull
    public final ViewTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, final int type) {
        final ViewTypeHolder holder = mProvider.onCreateViewHolder(this, parent, type);
        // Clicks are wired only for non-negative view types, so negative types such as the -2
        // load-more type stay unclickable; holders created while no listener is set never get one.
        if (type >= 0 && mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it reflects moves made after
                    // binding.
                    mOnItemClickListener.onItemClicked(RecyclerAdapter.this, holder, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull ViewTypeHolder holder, int position) {
        // Passes null payloads for a full bind, which the provider can tell apart from the payload
        // variant below.
        mProvider.onBindViewHolder(this, position, holder, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull ViewTypeHolder holder, int position, @NonNull List<Object> payloads) {
        mProvider.onBindViewHolder(this, position, holder, payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewTypeHolder holder) {
        super.onViewAttachedToWindow(holder);
        mProvider.onAttachToWindow(this, holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewTypeHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mProvider.onDetachFromWindow(this, holder);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onViewRecycled(@NonNull ViewTypeHolder holder) {
        super.onViewRecycled(holder);
        mProvider.onUnbindViewHolder(this, holder);
    }

    public void set(int index, D data) {
        // Out-of-range indexes are ignored rather than thrown.
        if (isInValidIndex(index)) return;
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void setAdapterListener(OnAdaptListener listener) {
        this.mOnAdapterListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the contents without any notification; callers must notify afterwards, as
     * refreshDiff does through its diff result.
     */
    public void updateData(List<? extends D> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) mData.addAll(data);
    }
}
