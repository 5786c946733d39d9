/*
 * Lets each registered binder decide, through its own typeOf test on adapter and position, whether
 * it owns an item. register(binder) uses the current entry count as the new key, and all layout
 * and ViewTypeCreator overloads end in one ViewTypeBinder registration. resolveItemViewType tests
 * binders from the highest key down, so when several match the latest registration wins. The
 * load-more binder, with the lowest key -2, is tested last.
 */
package arch.talent.supports.recycler.types;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.binder.AbstractBinder;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.binder.ViewInjector;
import arch.talent.supports.recycler.binder.ViewMonitor;
import arch.talent.supports.recycler.binder.ViewTypeBinder;
import arch.talent.supports.recycler.binder.ViewTypeCreator;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.listener.ViewEventPerformer;

@SuppressWarnings({"unused"})
public class MultiAutoDeclareProvider<D> extends BaseMultiViewTypeProvider<D> {

    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> clz) {
        AbstractBinder binder;
        if (LoadMoreBinder.class.isAssignableFrom(clz)) {
            return mTypes.get(-2);
        } else {
            for (int x = 0; x < mTypes.size(); x++) {
                binder = mTypes.valueAt(x);
                if (binder.getClass().equals(clz)) return binder;
            }
        }
        return null;
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<D> adapter, int position) {
        AbstractBinder<D, ?> binder;
        // SparseArray indexes follow ascending key order, so walking down the indexes tries newer
        // keys first.
        for (int x = mTypes.size() - 1; x >= 0; x--) {
            binder = mTypes.valueAt(x);
            if (binder.typeOf(adapter, position)) {
                return mTypes.keyAt(x);
            }
        }
        return UN_KNOWN_VIEW_TYPE;
    }

    @Override
    final MultiAutoDeclareProvider<D> register(int viewType, AbstractBinder<D, ?> binder) {
        super.register(viewType, binder);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> setLoadMoreListener(
            LoadMoreBinder.LoadMoreListener loadMoreListener) {
        super.setLoadMoreListener(loadMoreListener);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableUnknownViewType(
            AbstractBinder.Target<D> target) {
        super.enableUnknownViewType(target);
        return this;
    }

    @SuppressWarnings("ConstantConditions")
    public MultiAutoDeclareProvider<D> register(AbstractBinder<D, ?> binder) {
        super.register(mTypes.size(), binder);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableLoadMore(LoadMoreBinder<D> loadMoreBinder) {
        super.enableLoadMore(loadMoreBinder);
        return this;
    }

    @Override
    public MultiAutoDeclareProvider<D> enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }


    // Layout-only registration, which builds a binder with no performer, injector or monitor.
    public MultiAutoDeclareProvider<D> register(@LayoutRes final int layout) {
        return register(layout, null, null, null);
    }

    public <F extends D> MultiAutoDeclareProvider<D> register(@LayoutRes final int layout, ViewInjector<D, F> viewInjector) {
        return register(layout, null, viewInjector, null);
    }

    public MultiAutoDeclareProvider<D> register(@LayoutRes final int layout, ViewEventPerformer<D> viewEventPerformer) {
        return register(layout, viewEventPerformer, null, null);
    }

    public <F extends D> MultiAutoDeclareProvider<D> register(@LayoutRes final int layout, ViewEventPerformer<D> viewEventPerformer, ViewInjector<D, F> viewInjector) {
        return register(layout, viewEventPerformer, viewInjector, null);
    }

    public MultiAutoDeclareProvider<D> register(ViewTypeCreator<D> viewTypeCreator) {
        return register(viewTypeCreator, null, null, null);
    }

    public <F extends D> MultiAutoDeclareProvider<D> register(ViewTypeCreator<D> viewTypeCreator, ViewInjector<D, F> viewInjector) {
        return register(viewTypeCreator, null, viewInjector, null);
    }

    public MultiAutoDeclareProvider<D> register(ViewTypeCreator<D> viewTypeCreator, ViewEventPerformer<D> viewEventPerformer) {
        return register(viewTypeCreator, viewEventPerformer, null, null);
    }

    public <F extends D> MultiAutoDeclareProvider<D> register(ViewTypeCreator<D> viewTypeCreator, ViewEventPerformer<D> viewEventPerformer, ViewInjector<D, F> viewInjector) {
        return register(viewTypeCreator, viewEventPerformer, viewInjector, null);
    }

    // Wraps the layout in a creator that inflates it afresh for each new holder, then hands off to
    // the creator overload.
    public <F extends D> MultiAutoDeclareProvider<D> register(@LayoutRes final int layout, ViewEventPerformer<D> viewEventPerformer, ViewInjector<D, F> viewInjector, ViewMonitor<D> viewMonitor) {
        return register(new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                return ViewTypeHolder.inflate(layout, parent);
            }
        }, viewEventPerformer, viewInjector, viewMonitor);
    }

    public <F extends D> MultiAutoDeclareProvider<D> register(ViewTypeCreator<D> viewTypeCreator, ViewEventPerformer<D> viewEventPerformer, ViewInjector<D, F> viewInjector, ViewMonitor<D> viewMonitor) {
        // Builds the binder from all four parts, any of which may be null when a shorter overload
        // was used, and stores it under the next key.
        return register(new ViewTypeBinder(viewTypeCreator, viewEventPerformer, viewInjector, viewMonitor));
    }
}
