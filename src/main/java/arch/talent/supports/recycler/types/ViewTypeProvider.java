/*
 * Defines how an adapter gets view types, creates, binds and unbinds holders, and finds binders by
 * class or by view type. Through ViewMonitor it also receives attach and detach events for
 * holders.
 */
package arch.talent.supports.recycler.types;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.binder.AbstractBinder;
import arch.talent.supports.recycler.binder.ViewMonitor;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

import java.util.List;

/**
 * 多类型的View的管理
 */

public interface ViewTypeProvider<D> extends ViewMonitor<D> {

    AbstractBinder<D, ?> findViewBinderByClass(Class<?> clazz);

    AbstractBinder<D, ?> findViewBinderByType(int viewType);

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder.
     */
    int getItemViewType(RecyclerAdapter<D> adapter, int position);

    boolean hasStableId();

    boolean isEnableLoadMore();

    void onBindViewHolder(RecyclerAdapter<D> adapter, int position, @NonNull ViewTypeHolder holder, List<Object> payloads);

    ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewGroup parent, int viewType);

    void onUnbindViewHolder(RecyclerAdapter<D> adapter, @NonNull ViewTypeHolder holder);
}
