/*
 * Builds a binder from parts. The required ViewTypeCreator builds holders and decides which
 * positions it handles. The optional performer, injector and monitor receive, in turn, click
 * registration, bind and unbind calls, and attach and detach calls. Each delegating method checks
 * its part for null and does nothing when that part is absent, so a binder built with only a
 * creator creates views but never fills them.
 */
package arch.talent.supports.recycler.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewTypeHolder;
import arch.talent.supports.recycler.listener.ViewEventPerformer;

import java.util.List;

public final class ViewTypeBinder<D, F extends D> extends AbstractBinder<D, F> {

    private final ViewTypeCreator<D> mCreator;
    private final ViewEventPerformer<D> mPerformer;
    private final ViewInjector<D, F> mInjector;
    private final ViewMonitor<D> mMonitor;

    public ViewTypeBinder(ViewTypeCreator<D> creator) {
        this(creator, null, null, null);
    }

    public ViewTypeBinder(ViewTypeCreator<D> creator,
                          ViewEventPerformer<D> performer,
                          ViewInjector<D, F> injector,
                          ViewMonitor<D> monitor) {
        mCreator = creator;
        mPerformer = performer;
        mInjector = injector;
        mMonitor = monitor;

        // The null check runs after the fields are assigned, but the exception still stops the
        // object from being returned. typeOf and onCreateViewTypeHolder rely on mCreator being
        // non-null.
        if (creator == null) {
            throw new IllegalArgumentException("ViewTypeCreator can not be null");
        }
    }

    @Override
    public final void onAttachToWindow(RecyclerAdapter<D> adapter, final @NonNull ViewTypeHolder holder) {
        if (mMonitor != null) {
            mMonitor.onAttachToWindow(adapter, holder);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapter<D> adapter,
                                 F data, @NonNull final ViewTypeHolder holder, List<Object> payloads) {
        if (mInjector != null) {
            mInjector.onBindViewHolder(adapter, data, holder, payloads);
        }
    }

    @Override
    public ViewTypeHolder onCreateViewTypeHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
        return mCreator.onCreateViewHolder(adapter, parent);
    }

    @Override
    public final void onDetachFromWindow(RecyclerAdapter<D> adapter, final @NonNull ViewTypeHolder holder) {
        if (mMonitor != null) {
            mMonitor.onDetachFromWindow(adapter, holder);
        }
    }

    @Override
    public final void onUnbindViewHolder(RecyclerAdapter<D> adapter, final @NonNull ViewTypeHolder holder) {
        if (mInjector != null) {
            mInjector.onUnbindViewHolder(adapter, holder);
        }
    }

    @Override
    protected void registerChildViewClickEvent(RecyclerAdapter<D> adapter, ViewTypeHolder holder, ViewGroup parent) {
        if (mPerformer != null) {
            // This runs once per created holder, through AbstractBinder.onCreateViewHolder, not on
            // every bind.
            mPerformer.onPerformEvent(adapter, holder, parent);
        }
    }

    @Override
    public boolean typeOf(RecyclerAdapter<D> adapter, int position) {
        // Selection is left entirely to the creator, whose default answers false; a creator that
        // does not override typeOf never claims a position.
        return mCreator.typeOf(adapter, position);
    }
}
