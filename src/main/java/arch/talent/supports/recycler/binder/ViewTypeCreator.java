/*
 * Factory for the holders of one row type that also decides which positions it owns; typeOf
 * answers false unless a subclass overrides it.
 */
package arch.talent.supports.recycler.binder;

import android.view.ViewGroup;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

/**
 * 创建ViewType
 */
public abstract class ViewTypeCreator<D> implements TypeDecider<D> {

    public abstract ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent);

    @Override
    public boolean typeOf(RecyclerAdapter<D> adapter, int position) {
        return false;
    }

}
