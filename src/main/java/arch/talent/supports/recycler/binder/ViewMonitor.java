/*
 * Receives a row's attach and detach events; ViewTypeBinder forwards both calls here when it is
 * given a monitor.
 */
package arch.talent.supports.recycler.binder;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

public interface ViewMonitor<D> {

    void onAttachToWindow(RecyclerAdapter<D> adapter, @NonNull final ViewTypeHolder holder);

    void onDetachFromWindow(RecyclerAdapter<D> adapter, @NonNull final ViewTypeHolder holder);

}
