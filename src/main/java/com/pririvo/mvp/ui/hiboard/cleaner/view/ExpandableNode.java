/*
 * Flag bit 1 marks a node whose children are shown as rows.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

public interface ExpandableNode<C extends ExpandableChild> {

    int EXPANDABLE_FLAG = 1;

    int getChildCount();

    boolean hasExpandedFlag();
}
