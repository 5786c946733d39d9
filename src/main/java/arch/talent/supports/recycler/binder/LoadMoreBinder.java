/*
 * Drives a footer row that shows loading, error or completed views according to a single state
 * field. Each bind of the footer acts on the stored state: when idle it asks the LoadMoreListener
 * whether loading may start, and otherwise it redraws the stored state. switchState toggles child
 * visibility and records the state, and the state-change listener is notified only when the value
 * actually changes. refreshState rebinds the last adapter position so that a state set elsewhere
 * becomes visible. Tapping the error view retries through the same listener.
 */
package arch.talent.supports.recycler.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.supports.recycler.adapter.RecyclerAdapter;
import arch.talent.supports.recycler.holder.ViewFinder;
import arch.talent.supports.recycler.holder.ViewTypeHolder;

import java.util.List;

public abstract class LoadMoreBinder<D> extends AbstractBinder<D, D> {
    /**
     * AbstractBinder checks holders for this view type so it can bind them with null data instead
     * of an adapter item.
     */
    public static final int VIEW_TYPE_LOAD_MORE = -2;

    public static final int STATE_IDLE = 0;        // 等待状态
    public static final int STATE_LOADING = 1;     // 正在加载
    public static final int STATE_COMPLETE = 2;    // 加载完成
    public static final int STATE_ERROR = 3;       // 加载失败

    public @interface State {
    }

    /**
     * 当前状态值
     */
    @State
    private int mCurrentState = STATE_IDLE;
    /**
     * When this is null, no more data can be requested, and an idle footer is shown as completed.
     */
    private LoadMoreListener mLoadMoreListener;

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getErrorViewId();

    @IdRes
    protected abstract int getCompletedViewId();

    protected abstract View createLoadMoreView(RecyclerAdapter<?> adapter, ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerAdapter<D> adapter,
                                 D data, @NonNull ViewTypeHolder holder, List<Object> payloads) {
        // Binding in STATE_IDLE is what triggers a load. If onPerformLoadMore returns true, the
        // footer shows loading; if it returns false, the footer stays idle and the whole row is
        // hidden; with no listener it switches to complete. Every other state just reapplies its
        // views.
        switch (mCurrentState) {
            case STATE_IDLE:
                if (mLoadMoreListener != null) {
                    // 调用接口用于判断是否可以继续加载更多数据
                    if (mLoadMoreListener.onPerformLoadMore()) {
                        switchState(STATE_LOADING, holder);
                    } else {
                        switchState(STATE_IDLE, holder);
                    }
                } else {
                    switchState(STATE_COMPLETE, holder);
                }
                break;
            case STATE_LOADING:
                switchState(STATE_LOADING, holder);
                break;
            case STATE_COMPLETE:
                switchState(STATE_COMPLETE, holder);
                break;
            case STATE_ERROR:
                switchState(STATE_ERROR, holder);
                break;
            default:
                break;
        }
    }

    @Override
    protected ViewTypeHolder onCreateViewTypeHolder(RecyclerAdapter<D> adapter, ViewGroup parent) {
        return new ViewTypeHolder(createLoadMoreView(adapter, parent));
    }

    /**
     * 通知最后一项刷新，以更新加载更多视图的状态
     */
    public final void refreshState(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

        if (adapter == null) {
            return;
        }

        // 加载更多视图位于最后一项
        int index = adapter.getItemCount() - 1;

        // An empty adapter gives -1. A count of 1, where only the load-more row exists, is still
        // refreshed.
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void registerChildViewClickEvent(final RecyclerAdapter<D> adapter, final ViewTypeHolder holder, final ViewGroup parent) {
        // If the created view has no error child, no retry handler is attached.
        View error = holder.getFinder().find(getErrorViewId());
        if (error == null) {
            return;
        }
        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果在加载错误时单击
                if (mLoadMoreListener != null) {
                    // The retry mirrors the idle branch of onBindViewHolder, so a true result
                    // moves straight to loading without waiting for a rebind.
                    if (mLoadMoreListener.onPerformLoadMore()) {
                        switchState(STATE_LOADING, holder);
                    } else {
                        switchState(STATE_IDLE, holder);
                    }
                } else {
                    switchState(STATE_COMPLETE, holder);
                }
            }
        });
    }

    public final void setCurrentState(@State int state) {
        // Setting the same state again, for example LOADING to LOADING on every rebind, returns
        // early. The listener therefore sees only real transitions, such as IDLE (0) to LOADING
        // (1).
        final int currentState = mCurrentState;
        if (currentState == state) {
            return;// 状态未改变
        }
        mCurrentState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(currentState, state);
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public interface LoadMoreListener {
        /**
         * @return if can call load more.
         */
        boolean onPerformLoadMore();
    }

    private OnStateChangedListener mOnStateChangedListener;

    public void setStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    /**
     * Any value other than loading, error or complete, including STATE_IDLE, hides the whole
     * footer row without touching its children. The state is recorded only after the views change,
     * so the listener runs with the new views already in place.
     */
    public void switchState(@State int state, ViewTypeHolder holder) {
        ViewFinder finder = holder.getFinder();
        switch (state) {
            case STATE_LOADING:
                holder.itemView.setVisibility(View.VISIBLE);
                finder.visible(getLoadingViewId());
                finder.gone(getErrorViewId());
                finder.gone(getCompletedViewId());
                break;
            case STATE_ERROR:
                holder.itemView.setVisibility(View.VISIBLE);
                finder.gone(getLoadingViewId());
                finder.visible(getErrorViewId());
                finder.gone(getCompletedViewId());
                break;
            case STATE_COMPLETE:
                holder.itemView.setVisibility(View.VISIBLE);
                finder.gone(getLoadingViewId());
                finder.gone(getErrorViewId());
                finder.visible(getCompletedViewId());
                break;
            default:
                holder.itemView.setVisibility(View.GONE);
        }
        setCurrentState(state);
    }

    public interface OnStateChangedListener {
        void onStateChanged(@State int oldState, @State int newState);
    }

}
