/*
 * Expandable section of a function guide page that groups step nodes under a title, such as the
 * manual or tips heading.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FunctionGuideSectionNode extends BaseExpandNode {

    private List<BaseNode> childNodes;
    private String title;

    public FunctionGuideSectionNode(List<BaseNode> childNodes,String title) {
        // The list is kept as passed, so later changes the caller makes to it show up in
        // getChildNode.
        this.childNodes = childNodes;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }
}
