/*
 * Leaf node for one guide step: a drawable resource shown as the step's picture, together with the
 * text that explains it.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FunctionGuideItemNode extends BaseNode {

    private int iconRes;
    private String text;

    public FunctionGuideItemNode(@DrawableRes int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // No children, so a step row is always a leaf in the guide list.
        return null;
    }
}
