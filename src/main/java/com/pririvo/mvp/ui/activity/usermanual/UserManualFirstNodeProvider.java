/*
 * Renders the top-level user manual group row and toggles it open or closed. A click asks the node
 * adapter to expand or collapse that position and to refresh the row with a marker payload. The
 * payload bind then turns the arrow to match the node's expanded flag. A full bind only sets the
 * title and the arrow image.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

import java.util.List;

public class UserManualFirstNodeProvider extends BaseNodeProvider {
    /**
     * Marker passed as the parent payload to expandOrCollapse; the payload convert reacts only to
     * this value.
     */
    public static final int PAYLOAD_EXPAND_OR_COLLAPSE_ARROW = 110;

    @Override
    public int getItemViewType() {
        // View type 1 marks group rows; leaf rows use 2 in UserManualChildProvider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_manual_node_first;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // A full bind sets the title and the arrow image; rotation is changed only on the
        // payload path.
        helper.setText(R.id.title, ((UserManualGroupNode) item).getTitle());
        helper.setImageResource(R.id.iv, R.mipmap.ic_user_manual_arrow);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, @NonNull List<?> payloads) {
        for (Object payload : payloads) {
            // Payloads of any other type or value are ignored, so only the expand or collapse
            // refresh touches the arrow.
            if (payload instanceof Integer && (int) payload == PAYLOAD_EXPAND_OR_COLLAPSE_ARROW) {
                animateArrow(helper, item, true);
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // The arguments ask for an animated change and for the parent row to be notified, so this
        // row is rebound with PAYLOAD_EXPAND_OR_COLLAPSE_ARROW.
        getAdapter().expandOrCollapse(position, true, true, PAYLOAD_EXPAND_OR_COLLAPSE_ARROW);
    }

    /**
     * rotate the arrow back to 0 degrees if the node is expanded,
     * to 180 degrees if it is collapsed
     */
    private void animateArrow(BaseViewHolder helper, BaseNode item, boolean shouldAnimate) {
        UserManualGroupNode node = (UserManualGroupNode) item;

        ImageView imageView = helper.getView(R.id.iv);
        // The node's expanded flag decides the target angle. When animating, the turn takes 200 ms
        // on a decelerating curve; with shouldAnimate false, the angle is set at once.
        if (node.isExpanded()) {
            if (shouldAnimate) {
                ViewCompat.animate(imageView).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                imageView.setRotation(0f);
            }
        } else {
            if (shouldAnimate) {
                ViewCompat.animate(imageView).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180f).start();
            } else {
                imageView.setRotation(180f);
            }
        }
    }
}
