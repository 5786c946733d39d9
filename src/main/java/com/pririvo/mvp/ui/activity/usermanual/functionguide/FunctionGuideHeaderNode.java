/*
 * Leaf node for the top of a function guide page, carrying the function's title and its
 * description text.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FunctionGuideHeaderNode extends BaseNode {

    private String title;
    private String description;

    public FunctionGuideHeaderNode(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Null here means the header has no children, so the adapter never expands it.
        return null;
    }
}
