/*
 * Chooses each item's view type from the item's runtime class. register appends the class to
 * mClassTypes and stores its binder under that list index, so list positions and mTypes keys match
 * one to one. resolveItemViewType looks up the class of adapter.getItem, using Void.class for null
 * items. An exact class match comes first. With search-super enabled, the first registered
 * supertype or interface is used instead. Otherwise the type is -1 and the fallback binder
 * applies. A class may be registered only once, and load more stays at -2, apart from the class
 * indexes.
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

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class MultiClassProvider extends BaseMultiViewTypeProvider<Object> {

    // Registered classes; each class's index here is also its view-type key in mTypes.
    private final List<Class<?>> mClassTypes;
    // Off by default, so only exact class matches count until enableSearchSuper(true).
    private boolean mEnableSearchSuper;

    {
        mClassTypes = new ArrayList<>();
    }

    // Example: with CharSequence then String registered and search-super on, a String maps exactly
    // to 1 and a StringBuilder maps to 0 through CharSequence; with it off, the StringBuilder maps
    // to -1.
    private int getItemViewTypeByClass(Class<?> itemClass) {
        int index = mClassTypes.indexOf(itemClass);
        if (index < 0) {
            if (mEnableSearchSuper) {
                int s = mClassTypes.size();
                // Registration order decides among several matching supertypes, and the first one
                // assignable wins.
                for (int i = 0; i < s; i++) {
                    if (mClassTypes.get(i).isAssignableFrom(itemClass)) {
                        return i;
                    }
                }
            }
            // Any miss becomes -1, the same value as UN_KNOWN_VIEW_TYPE.
            index = -1;
        }
        return index;
    }

    public MultiClassProvider enableSearchSuper(boolean enable) {
        this.mEnableSearchSuper = enable;
        return this;
    }

    @Override
    public AbstractBinder<Object, ?> findViewBinderByClass(Class<?> aClass) {
        int type = getItemViewTypeByClass(aClass);
        AbstractBinder binder = mTypes.get(type);
        if (null == binder) {
            binder = mUnknownBinder;
        }
        return binder;
    }

    // Shortest form, which builds a binder with no performer, injector or monitor.
    public MultiClassProvider register(Class<?> itemClass, @LayoutRes int layout) {
        return register(itemClass, layout, null, null, null);
    }

    // The type parameter ties the class to the injector's data type, while performers and creators
    // stay typed on Object.
    public <D> MultiClassProvider register(Class<D> aClass, @LayoutRes int layout, ViewInjector.Any<D> injector) {
        return register(aClass, layout, null, injector, null);
    }

    @Override
    public MultiClassProvider setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        return this;
    }

    @Override
    public MultiClassProvider setLoadMoreListener(LoadMoreBinder.LoadMoreListener loadMoreListener) {
        super.setLoadMoreListener(loadMoreListener);
        return this;
    }

    @Override
    public MultiClassProvider enableLoadMore(LoadMoreBinder<Object> loadMoreBinder) {
        super.enableLoadMore(loadMoreBinder);
        return this;
    }

    @Override
    public MultiClassProvider enableLoadMore() {
        super.enableLoadMore();
        return this;
    }

    @Override
    public MultiClassProvider enableUnknownViewType(AbstractBinder.Target<Object> target) {
        super.enableUnknownViewType(target);
        return this;
    }

    @Override
    public MultiClassProvider enableUnknownViewType() {
        super.enableUnknownViewType();
        return this;
    }

    public MultiClassProvider register(Class<?> itemClass, @LayoutRes int layout, ViewEventPerformer<Object> performer) {
        return register(itemClass, layout, performer, null, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, @LayoutRes final int layout, ViewEventPerformer<Object> performer, ViewInjector.Any<D> injector) {
        return register(itemClass, layout, performer, injector, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, ViewTypeCreator<Object> creator) {
        return register(itemClass, creator, null, null, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, ViewTypeCreator<Object> creator, ViewInjector.Any<D> injector) {
        return register(itemClass, creator, null, injector, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, ViewTypeCreator<Object> creator, ViewEventPerformer<Object> performer) {
        return register(itemClass, creator, performer, null, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, ViewTypeCreator<Object> creator, ViewEventPerformer<Object> performer, ViewInjector.Any<D> injector) {
        return register(itemClass, creator, performer, injector, null);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, @LayoutRes final int layout, ViewEventPerformer<Object> performer, ViewInjector.Any<D> injector, ViewMonitor<Object> monitor) {
        // Inflates the layout afresh for every holder created for this class.
        return register(itemClass, new ViewTypeCreator<Object>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<Object> adapter, ViewGroup parent) {
                return ViewTypeHolder.inflate(layout, parent);
            }
        }, performer, injector, monitor);
    }

    public <D> MultiClassProvider register(Class<D> itemClass, ViewTypeCreator<Object> creator, ViewEventPerformer<Object> performer, ViewInjector.Any<D> injector, ViewMonitor<Object> monitor) {
        // Builds the binder from all four parts, any of which may be null when a shorter overload
        // was used.
        return register(itemClass, new ViewTypeBinder(creator, performer, injector, monitor));
    }

    public <D> MultiClassProvider register(Class<D> itemClass, AbstractBinder<Object, D> binder) {
        // Classes are compared with equals, so each class gets exactly one key; a second
        // registration throws instead of replacing the first.
        if (mClassTypes.indexOf(itemClass) >= 0) {
            throw new IllegalArgumentException("class for [" + itemClass + "] had registered yet");
        }
        // The new key is the current list size. Example: the third class registered gets key 2.
        int type = mClassTypes.size();
        mClassTypes.add(itemClass);
        register(type, binder);
        return this;
    }

    @Override
    final MultiClassProvider register(int viewType, AbstractBinder<Object, ?> binder) {
        super.register(viewType, binder);
        return this;
    }

    @Override
    public void reset() {
        // Clearing the class list along with the binders lets a later register start again at key
        // 0 with indexes still matching keys.
        mClassTypes.clear();
        super.reset();
    }

    @Override
    protected int resolveItemViewType(RecyclerAdapter<Object> adapter, int position) {
        Object data = adapter.getItem(position);
        // A null item is looked up as Void.class, so it needs Void registered, Object registered
        // with search-super on, or a fallback binder.
        return getItemViewTypeByClass(null == data ? Void.class : data.getClass());
    }
}
