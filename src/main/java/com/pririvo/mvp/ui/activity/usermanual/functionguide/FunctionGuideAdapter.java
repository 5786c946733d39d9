/*
 * Node adapter for a function guide page. It registers one provider each for header, section title
 * and step image rows, and maps each node class to its view type.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FunctionGuideAdapter extends BaseNodeAdapter {
    public FunctionGuideAdapter(Context context) {
        addNodeProvider(new FunctionGuideHeaderProvider());
        addNodeProvider(new GuideTitleProvider());
        addNodeProvider(new GuideImageProvider(context));

    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Each number must equal the getItemViewType of the provider meant for that node class;
        // FunctionGuideHeaderProvider, for instance, reports 0. Any other node yields -1, which no
        // provider shown here reports.
        BaseNode node = data.get(position);
        if (node instanceof FunctionGuideHeaderNode){
            return 0;
        } else if (node instanceof FunctionGuideSectionNode){
            return 1;
        } else if (node instanceof FunctionGuideItemNode){
            return 2;
        }
        return -1;
    }
}
