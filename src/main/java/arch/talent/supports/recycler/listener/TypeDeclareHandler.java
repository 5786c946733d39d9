/*
 * Strategy that maps an adapter position to a view-type integer, given the multi-declare provider.
 */
package arch.talent.supports.recycler.listener;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.types.MultiDeclareProvider;

public interface TypeDeclareHandler<D> {

    int resolveItemViewType(MultiDeclareProvider<D> provider, RecyclerAdapter<D> recyclerAdapter, int position);
}
