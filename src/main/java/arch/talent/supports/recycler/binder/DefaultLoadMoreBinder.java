/*
 * Builds the default load-more footer in code: a full-width FrameLayout, 60dp high, that stacks an
 * inflated loading layout with centered error and completed text views. The three id getters tell
 * LoadMoreBinder which child to show for each state. The error and completed ids are set in this
 * method, but the loading id is not, so it must be found inside the inflated layout.
 */
package arch.talent.supports.recycler.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import arch.talent.supports.R;
import arch.talent.supports.recycler.adapter.RecyclerAdapter;

public class DefaultLoadMoreBinder<D> extends LoadMoreBinder<D> {

    @Override
    protected View createLoadMoreView(RecyclerAdapter<?> adapter, ViewGroup parent) {
        Context context = parent.getContext();

        // Converts 60dp to pixels with the system display metrics rather than the parent's
        // context; at density 2.0 this gives 120px.
        int minimumHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60F,
                Resources.getSystem().getDisplayMetrics());

        FrameLayout loadMoreView = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, minimumHeight);
        loadMoreView.setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false lets the layout's root attributes resolve
        // into layout params without attaching the view to the parent; it is added to the frame
        // below instead.
        View progressView = inflater.inflate(
                R.layout.arch_supports_loading_state_layout,
                parent, false);
        loadMoreView.addView(progressView);


        TextView errorTV = new TextView(context);
        FrameLayout.LayoutParams errorlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        errorlp.gravity = Gravity.CENTER;
        errorTV.setLayoutParams(errorlp);
        errorTV.setText(R.string.loading_error_tips);
        errorTV.setTextSize(14);
        errorTV.setTextColor(Color.parseColor("#333333"));
        // These ids must match getErrorViewId and getCompletedViewId, because switchState and the
        // error click handler look the views up by them.
        errorTV.setId(R.id.id_state_error);
        loadMoreView.addView(errorTV);

        TextView completedTV = new TextView(context);
        FrameLayout.LayoutParams completedlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        completedlp.gravity = Gravity.CENTER;
        completedTV.setLayoutParams(completedlp);
        completedTV.setText(R.string.loading_completed_tips);
        completedTV.setTextSize(14);
        completedTV.setTextColor(Color.parseColor("#333333"));
        completedTV.setId(R.id.id_state_completed);
        loadMoreView.addView(completedTV);

        return loadMoreView;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.id_state_loading;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.id_state_error;
    }

    @Override
    protected int getCompletedViewId() {
        return R.id.id_state_completed;
    }
}
