/*
 * Swaps one view for another in the same parent slot, carrying over the old view's id and layout
 * params; a null view or a parent that is not a ViewGroup makes it return without change.
 */
package com.lanbelor.ads.view2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewReplacer {


    /**
     * 原地替换View
     * @param oldView 需要被替换的view
     * @param newView 替换view
     */
    public static void replaceView(View oldView, View newView) {
        if (oldView == null) {
            return;
        }
        if (newView == null) {
            return;
        }
        // 需要被替换的 oldView 原父视图
        ViewParent parent = oldView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentGroup = (ViewGroup) parent;
        // oldView在其父视图的位置（索引）
        int index = parentGroup.indexOfChild(oldView);
        // Removing first and reinserting at the saved index puts newView where oldView was;
        // newView must have no parent, or addView throws.
        parentGroup.removeView(oldView);
        newView.setId(oldView.getId()); // 统一给newView设置oldView的id
        parentGroup.addView(newView, index);
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        if (params != null) {
            newView.setLayoutParams(params);
        }
    }
}
