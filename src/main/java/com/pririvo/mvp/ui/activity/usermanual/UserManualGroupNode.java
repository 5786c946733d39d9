/*
 * Expandable top-level user manual node that carries a title and the list of leaf entries shown
 * beneath it.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class UserManualGroupNode extends BaseExpandNode {

    private List<BaseNode> childNodes;
    private String title;

    public UserManualGroupNode(List<BaseNode> childNodes,String firstLevelNodeString) {
        this.childNodes = childNodes;
        this.title = firstLevelNodeString;
        // Starts collapsed; callers that want the children visible, as UserManualActivity does,
        // must call setExpanded(true).
        setExpanded(false);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }

}
