/*
 * Creates the view type providers that RecyclerAdapter delegates to: multi-type providers are
 * returned bare, while single-type setups go through SingleTypeBuilder. The builder gathers a view
 * creator, injector, monitor, event performer, load-more binder with its listener and a stable-id
 * flag, then wires them into a SingleViewTypeProvider and wraps that in a new RecyclerAdapter. The
 * layout overload of asSingle inflates the given layout for every holder.
 */
package arch.talent.supports.recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import arch.talent.supports.recycler.binder.DefaultLoadMoreBinder;
import arch.talent.supports.recycler.binder.LoadMoreBinder;
import arch.talent.supports.recycler.binder.ViewInjector;
import arch.talent.supports.recycler.binder.ViewMonitor;
import arch.talent.supports.recycler.binder.ViewTypeCreator;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.listener.TypeDeclareHandler;
import arch.talent.supports.recycler.listener.ViewEventPerformer;
import arch.talent.supports.recycler.types.MultiAutoDeclareProvider;
import arch.talent.supports.recycler.types.MultiClassProvider;
import arch.talent.supports.recycler.types.MultiDeclareProvider;
import arch.talent.supports.recycler.types.MultiEntryProvider;
import arch.talent.supports.recycler.types.SingleViewTypeProvider;

public class RecyclerAdapterFactory {
    public static MultiClassProvider asMultiClass() {
        return new MultiClassProvider();
    }

    public static <D> MultiAutoDeclareProvider<D> asMultiCustom() {
        return new MultiAutoDeclareProvider<>();
    }

    public static <D> MultiDeclareProvider<D> asMultiCustom(TypeDeclareHandler<D> d) {
        return new MultiDeclareProvider<>(d);
    }

    public static MultiEntryProvider asMultiEntry() {
        return new MultiEntryProvider();
    }

    public static <D> SingleTypeBuilder<D> asSingle(final @LayoutRes int layoutId) {
        return new SingleTypeBuilder<>(new ViewTypeCreator<D>() {
            @Override
            public ViewTypeHolder onCreateViewHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
                // Every holder is inflated from the same layout id captured here.
                return ViewTypeHolder.inflate(layoutId, parent);
            }
        });
    }

    public static <D> SingleTypeBuilder<D> asSingle(ViewTypeCreator viewCreator) {
        return new SingleTypeBuilder<>(viewCreator);
    }

    public static class SingleTypeBuilder<D> {
        private final ViewTypeCreator mCreator;
        private boolean hasStableId;
        private ViewInjector.Target<D> mInjector;
        private ViewMonitor<D> mMonitor;

        private LoadMoreBinder<D> mLoadMoreBinder;
        private LoadMoreBinder.LoadMoreListener mLoadMoreListener;

        private ViewEventPerformer<D> mPerformer;

        public SingleTypeBuilder(ViewTypeCreator creator) {
            // A creator is mandatory; null fails when the builder is made rather than when views
            // are first created.
            if (creator == null) {
                throw new IllegalArgumentException();
            }
            this.mCreator = creator;
        }

        /**
         * Selects the default binder; a later call to either enableLoadMore overload replaces the
         * earlier choice.
         */
        public SingleTypeBuilder<D> enableLoadMore() {
            mLoadMoreBinder = new DefaultLoadMoreBinder<>();
            return this;
        }

        /**
         * Each call builds a new provider and adapter, but repeated calls hand them the same
         * binder, injector, monitor and performer objects.
         */
        public RecyclerAdapter<D> adapt() {
            SingleViewTypeProvider<D> provider = new SingleViewTypeProvider<>(mCreator, mInjector, mMonitor);
            if (mPerformer != null) provider.setViewEventPerformer(mPerformer);
            if (mLoadMoreBinder != null) {
                // The listener is applied only when a binder is set, so a listener given without
                // enableLoadMore has no effect.
                if (mLoadMoreListener != null)
                    mLoadMoreBinder.setLoadMoreListener(mLoadMoreListener);
                provider.enableLoadMore(mLoadMoreBinder);
            }
            provider.setStableEntry(hasStableId);
            return new RecyclerAdapter<>(provider);
        }

        public SingleTypeBuilder<D> enableLoadMore(LoadMoreBinder<D> binder) {
            this.mLoadMoreBinder = binder;
            return this;
        }

        public SingleTypeBuilder<D> hasStableId(boolean enable) {
            this.hasStableId = enable;
            return this;
        }

        public SingleTypeBuilder<D> injector(ViewInjector.Target<D> injector) {
            this.mInjector = injector;
            return this;
        }

        public SingleTypeBuilder<D> loadMoreListener(LoadMoreBinder.LoadMoreListener listener) {
            this.mLoadMoreListener = listener;
            return this;
        }

        public SingleTypeBuilder<D> monitor(ViewMonitor<D> monitor) {
            this.mMonitor = monitor;
            return this;
        }

        public SingleTypeBuilder<D> performer(ViewEventPerformer<D> performer) {
            this.mPerformer = performer;
            return this;
        }
    }
}
