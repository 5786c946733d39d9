/*
 * Registers one binder per integer view type and lets a TypeDeclareHandler choose the view type
 * for each adapter position. Every register overload ends in register(int, AbstractBinder). A
 * layout id is first wrapped in a creator that inflates it, then a creator plus optional
 * performer, injector and monitor becomes one ViewTypeBinder. All configuration methods return
 * this, so setup can be written as one chained expression.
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
import arch.talent.supports.recycler.listener.TypeDeclareHandler;
import arch.talent.supports.recycler.listener.ViewEventPerformer;

public class MultiDeclareProvider<D> extends BaseMultiViewTypeProvider<D> {

    /**
     * Decides the view type of every position; it gets this provider and the adapter as well as
     * the position.
     */
    private final TypeDeclareHandler<D> mTypeHandler;

    public MultiDeclareProvider(TypeDeclareHandler<D> handler) {
        this.mTypeHandler = handler;
    }

    @Override
    public AbstractBinder<D, ?> findViewBinderByClass(Class<?> clazz) {
        // Any LoadMoreBinder class or subclass is answered from the load-more slot without
        // scanning the registered types.
        if (LoadMoreBinder.class.isAssignableFrom(clazz)) {
            // -2 is the load-more view type
            return mTypes.get(-2);
        }
        // Other classes need an exact class match, so a subclass of a registered binder is not
        // found. Every convenience register below builds a ViewTypeBinder, so a lookup by
        // ViewTypeBinder.class returns only the first of those in the table's index order. Null
        // means nothing matched.
        for (int i = 0; i < mTypes.size(); i++) {
            AbstractBinder<D, ?> binder = mTypes.valueAt(i);
            if (binder.getClass().equals(clazz)) {
                return binder;
            }
        }
        return null;
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<D> adapter, int position) {
        // The choice of view type is left entirely to the handler; this class adds no fallback of
        // its own.
        return mTypeHandler.resolveItemViewType(this, adapter, position);
    }

    /**
     * Final so that every overload below, all of which funnel here, reaches the base registration
     * unchanged; the override only narrows the return type for chaining.
     */
    @Override
    public final MultiDeclareProvider<D> register(int viewType, AbstractBinder<D, ?> declare) {
        super.register(viewType, declare);
        return this;
    }

    /**
     * This and the following overrides only forward to the base class and return this, keeping the
     * subclass type in a chain.
     */
    @Override
    public MultiDeclareProvider<D> setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        return this;
    }

    @Override
    public MultiDeclareProvider<D> setLoadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
        super.setLoadMoreListener(listener);
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableUnknownViewType(AbstractBinder.Target<D> mTarget) {
        super.enableUnknownViewType(mTarget);
        return this;
    }

    /**
     * Layout-only registration: performer, injector and monitor are all null.
     */
    public MultiDeclareProvider<D> register(int viewType, @LayoutRes final int layoutRes) {
        return register(viewType, layoutRes, null, null, null);
    }

    @Override
    public MultiDeclareProvider<D> enableLoadMore(LoadMoreBinder<D> mTarget) {
        super.enableLoadMore(mTarget);
        return this;
    }

    @Override
    public MultiDeclareProvider<D> enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    /**
     * Each shorter overload fills the arguments it omits with null and delegates to one of the two
     * five-argument forms.
     */
    public <F extends D> MultiDeclareProvider<D> register(
            int viewType, @LayoutRes final int layoutRes, ViewInjector<D, F> mInjector) {
        return register(viewType, layoutRes, null, mInjector, null);
    }

    public MultiDeclareProvider<D> register(
            int viewType, @LayoutRes final int layoutRes, ViewEventPerformer<D> performer) {
        return register(viewType, layoutRes, performer, null, null);
    }

    public <F extends D> MultiDeclareProvider<D> register(
            int viewType, @LayoutRes final int layoutRes, ViewEventPerformer<D> performer, ViewInjector<D, F> mInjector) {
        return register(viewType, layoutRes, performer, mInjector, null);
    }

    public MultiDeclareProvider<D> register(int viewType, ViewTypeCreator<D> mCreator) {
        return register(viewType, mCreator, null, null, null);
    }

    public <F extends D> MultiDeclareProvider<D> register(
            int viewType, ViewTypeCreator<D> mCreator, ViewInjector<D, F> mInjector) {
        return register(viewType, mCreator, null, mInjector, null);
    }

    public MultiDeclareProvider<D> register(
            int viewType, ViewTypeCreator<D> mCreator, ViewEventPerformer<D> performer) {
        return register(viewType, mCreator, performer, null, null);
    }

    public <F extends D> MultiDeclareProvider<D> register(
            int viewType, ViewTypeCreator<D> mCreator, ViewEventPerformer<D> performer, ViewInjector<D, F> mInjector) {
        return register(viewType, mCreator, performer, mInjector, null);
    }

    public <F extends D> MultiDeclareProvider<D> register(
            final int viewType, @LayoutRes final int layoutRes, ViewEventPerformer<D> performer,
            ViewInjector<D, F> mInjector, ViewMonitor<D> mMonitor) {
        // layoutRes is captured by the anonymous creator, so the layout is inflated each time a
        // holder is requested, not once at registration.
        return register(viewType, new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                return ViewTypeHolder.inflate(layoutRes, parent);
            }
        }, performer, mInjector, mMonitor);
    }

    public <F extends D> MultiDeclareProvider<D> register(
            int viewType, ViewTypeCreator<D> mCreator, ViewEventPerformer<D> performer,
            ViewInjector<D, F> mInjector, ViewMonitor<D> mMonitor) {
        // Null collaborators are passed into the ViewTypeBinder unchanged.
        return register(viewType, new ViewTypeBinder<>(mCreator, performer, mInjector, mMonitor));
    }
}
