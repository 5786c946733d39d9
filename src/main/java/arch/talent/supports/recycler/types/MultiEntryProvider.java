/*
 * Registers binders under integer view types for lists of MultiViewTypeEntry items, where each
 * item reports its own view type instead of an external handler choosing it. Lookup by binder
 * class treats any load-more binder specially and matches everything else by exact class. The
 * register overloads chain down to register(int, AbstractBinder). A layout id becomes an inflating
 * creator, and a creator with its optional performer, injector and monitor becomes a
 * ViewTypeBinder. Every setter returns this for chaining.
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
import arch.talent.supports.recycler.mark.MultiViewTypeEntry;

public class MultiEntryProvider extends BaseMultiViewTypeProvider<MultiViewTypeEntry> {

    @Override
    protected int resolveItemViewType(RecyclerAdapter<MultiViewTypeEntry> adapter, int position) {
        // The item decides: an entry whose getItemViewType returns 3 reports type 3, which has to
        // match a key passed to register for that row to have a binder.
        return adapter.getItem(position).getItemViewType();
    }

    @Override
    public AbstractBinder<MultiViewTypeEntry, ?> findViewBinderByClass(Class<?> clazz) {
        // Asking for LoadMoreBinder or any subclass goes straight to the load-more slot.
        if (LoadMoreBinder.class.isAssignableFrom(clazz)) {
            // -2 is the load-more view type
            return mTypes.get(-2);
        }
        // Remaining classes must match exactly. Since the convenience overloads all create
        // ViewTypeBinder instances, a lookup by that class finds only the first one in index
        // order. It returns null when none match.
        for (int i = 0; i < mTypes.size(); i++) {
            AbstractBinder<MultiViewTypeEntry, ?> binder = mTypes.valueAt(i);
            if (binder.getClass().equals(clazz)) {
                return binder;
            }
        }
        return null;
    }

    /**
     * Final so that all overloads, which end here, always reach the base registration; it only
     * narrows the return type.
     */
    @Override
    public final MultiEntryProvider register(int vT, AbstractBinder<MultiViewTypeEntry, ?> declare) {
        super.register(vT, declare);
        return this;
    }

    /**
     * These overrides forward to the base class and return this so chains keep the
     * MultiEntryProvider type.
     */
    @Override
    public MultiEntryProvider setHasStableIds(boolean has) {
        super.setHasStableIds(has);
        return this;
    }

    @Override
    public MultiEntryProvider setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    @Override
    public MultiEntryProvider enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiEntryProvider enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    /**
     * No performer, injector or monitor: the row is only inflated.
     */
    public MultiEntryProvider register(int viewType, @LayoutRes final int layoutRes) {
        return register(viewType, layoutRes, null, null, null);
    }

    @Override
    public MultiEntryProvider enableLoadMore(LoadMoreBinder<MultiViewTypeEntry> binder) {
        super.enableLoadMore(binder);
        return this;
    }

    @Override
    public MultiEntryProvider enableUnknownViewType(AbstractBinder.Target<MultiViewTypeEntry> mTarget) {
        super.enableUnknownViewType(mTarget);
        return this;
    }

    /**
     * The injector is typed by a specific entry subclass D, so binding code can work with that
     * subclass directly.
     */
    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, @LayoutRes final int layoutRes, ViewInjector.MultiEntry<D> mInjector) {
        return register(viewType, layoutRes, null, mInjector, null);
    }

    public MultiEntryProvider register(
            int viewType, @LayoutRes final int layoutRes,
            ViewEventPerformer<MultiViewTypeEntry> performer) {
        return register(viewType, layoutRes, performer, null, null);
    }

    /**
     * Overloads without a monitor, performer or injector pass null for it and reach one of the two
     * five-argument forms.
     */
    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, @LayoutRes final int layoutRes,
            ViewEventPerformer<MultiViewTypeEntry> performer,
            ViewInjector.MultiEntry<D> mInjector) {
        return register(viewType, layoutRes, performer, mInjector, null);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, ViewTypeCreator<MultiViewTypeEntry> mCreator) {
        return register(viewType, mCreator, null, null, null);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, ViewTypeCreator<MultiViewTypeEntry> mCreator,
            ViewInjector.MultiEntry<D> mInjector) {
        return register(viewType, mCreator, null, mInjector, null);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, ViewTypeCreator<MultiViewTypeEntry> mCreator,
            ViewEventPerformer<MultiViewTypeEntry> performer) {
        return register(viewType, mCreator, performer, null, null);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, ViewTypeCreator<MultiViewTypeEntry> mCreator,
            ViewEventPerformer<MultiViewTypeEntry> performer,
            ViewInjector.MultiEntry<D> mInjector) {
        return register(viewType, mCreator, performer, mInjector, null);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            final int viewType, @LayoutRes final int layoutRes,
            ViewEventPerformer<MultiViewTypeEntry> performer,
            ViewInjector.MultiEntry<D> mInjector,
            ViewMonitor<MultiViewTypeEntry> mMonitor) {
        // The captured layoutRes is inflated on every onCreateViewHolder call, giving each holder
        // its own view tree.
        return register(viewType, new ViewTypeCreator<MultiViewTypeEntry>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<MultiViewTypeEntry> adapter, ViewGroup parent) {
                return ViewTypeHolder.inflate(layoutRes, parent);
            }
        }, performer, mInjector, mMonitor);
    }

    public <D extends MultiViewTypeEntry> MultiEntryProvider register(
            int viewType, ViewTypeCreator<MultiViewTypeEntry> mCreator,
            ViewEventPerformer<MultiViewTypeEntry> performer,
            ViewInjector.MultiEntry<D> mInjector,
            ViewMonitor<MultiViewTypeEntry> mMonitor) {
        // All collaborators, null or not, are bundled into one ViewTypeBinder registered under
        // viewType.
        return register(viewType, new ViewTypeBinder<>(mCreator, performer, mInjector, mMonitor));
    }
}
