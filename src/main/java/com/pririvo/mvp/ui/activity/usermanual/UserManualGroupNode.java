package com.pririvo.mvp.ui.activity.usermanual;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Expandable top-level node whose children are the list passed in, held by reference.
 */
public class UserManualGroupNode extends BaseExpandNode {

    private List<BaseNode> childNodes;

    public UserManualGroupNode(List<BaseNode> childNodes,String firstLevelNodeString) {
        this.childNodes = childNodes;
        // Starts collapsed, so callers must expand it explicitly.
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }

}
