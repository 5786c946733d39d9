/*
 * Binds guide item nodes (view type 2) in a node-based RecyclerView adapter by writing each
 * FunctionGuideItemNode's text into the row and loading its icon through Glide.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GuideImageProvider extends BaseNodeProvider {

    private Context context;

    public GuideImageProvider(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // Must differ from the title provider's type 1, because the adapter uses this number to
        // route item nodes to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        FunctionGuideItemNode entity = (FunctionGuideItemNode) item;
        if (entity != null){
            helper.setText(R.id.tv_function_des, entity.getText());
            ImageView imageView = helper.getView(R.id.img_guide_item);
            // Glide ties the request to the context passed to the constructor, and asBitmap
            // decodes the icon resource into a Bitmap before setting it on the view.
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            request.load(entity.getIconRes());
            request.into(imageView);
        }
    }
}
