package arch.talent.supports.recycler.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class ViewTypeHolder extends RecyclerView.ViewHolder {
    private ViewFinder mFinder;
    private Object mTarget;

    public ViewTypeHolder(View itemView) {
        super(itemView);
    }

    /**
     * Created once per holder on first use, so the finder's view cache carries over every later
     * bind of this holder.
     */
    public ViewFinder getFinder() {
        if (mFinder == null) {
            mFinder = new ViewFinderImpl(this.itemView);
        }
        return mFinder;
    }

    public <T> T getTarget() {
        // Unchecked cast. A wrong T fails with ClassCastException at the caller's assignment.
        return mTarget == null ? null : (T) mTarget;
    }

    public void setTarget(Object target) {
        this.mTarget = target;
    }

    /**
     * Inflate the target layout by the given target layout id.
     *
     * @param inflater   The layout inflate.
     * @param resourceId The target layout id.
     * @param parent     The target parent view group.
     * @return The view holder
     */
    public static ViewTypeHolder inflate(LayoutInflater inflater,
                                         @LayoutRes int resourceId,
                                         ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still used to build the layout params.
        View itemView = inflater.inflate(resourceId, parent, false);
        return new ViewTypeHolder(itemView);
    }

    /**
     * Inflate the target layout by the given target layout id, using the parent's context.
     *
     * @param resourceId The target layout id.
     * @param parent     The target parent view group.
     * @return The view holder
     */
    public static ViewTypeHolder inflate(@LayoutRes int resourceId, ViewGroup parent) {
        // The parent must not be null, since it supplies the context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(resourceId, parent, false);
        return new ViewTypeHolder(itemView);
    }


    public static ViewTypeHolder inflate(Context context,
                                         @LayoutRes int resourceId,
                                         ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(resourceId, parent, false);
        return new ViewTypeHolder(itemView);
    }

}
