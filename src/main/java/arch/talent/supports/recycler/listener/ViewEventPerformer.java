/*
 * Hook handed the adapter, a ViewTypeHolder and its parent ViewGroup, for wiring events onto a
 * holder's views.
 */
package arch.talent.supports.recycler.listener;

import android.view.ViewGroup;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

public interface ViewEventPerformer<D> {
    void onPerformEvent(RecyclerAdapter<D> recyclerAdapter, ViewTypeHolder holder, ViewGroup parent);
}
