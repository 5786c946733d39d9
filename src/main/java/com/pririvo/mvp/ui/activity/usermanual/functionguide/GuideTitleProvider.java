/*
 * Binds section header nodes (view type 1) of the function guide list by writing each
 * FunctionGuideSectionNode's title into the header text view.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

public class GuideTitleProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes only section nodes are routed to view type 1; any other node type would
        // throw here.
        FunctionGuideSectionNode entity = (FunctionGuideSectionNode) item;
        if (entity != null){
            helper.setText(R.id.tv_function_title, entity.getTitle());
        }
    }
}
