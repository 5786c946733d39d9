/*
 * Child items get a back-reference to their group when ExpandableGroup.addChild adds them.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

public interface ExpandableChild {
    void setParent(ExpandableNode parent);
}
