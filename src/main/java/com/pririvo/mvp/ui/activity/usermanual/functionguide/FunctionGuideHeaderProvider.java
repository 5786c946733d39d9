/*
 * Binds the header row of a function guide page, writing the header node's title and description
 * into the function_guide_header layout.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

public class FunctionGuideHeaderProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // View type 0 matches what FunctionGuideAdapter returns for FunctionGuideHeaderNode.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_header;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        FunctionGuideHeaderNode headerNode = (FunctionGuideHeaderNode) item;
        // A null item leaves the row with whatever text its views already had.
        if (headerNode != null) {
            helper.setText(R.id.tv_function_title, headerNode.getTitle());
            helper.setText(R.id.tv_function_des, headerNode.getDescription());
        }
    }

}
