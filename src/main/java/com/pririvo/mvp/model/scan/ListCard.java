/*
 * Card holding an icon, title and description fixed at construction, plus three mutable flags
 * (expanded, visible, selected) that all start false.
 */
package com.pririvo.mvp.model.scan;

import android.graphics.drawable.Drawable;

public class ListCard {
    private Drawable icon;
    private String title;
    private String description;
    private boolean expanded = false;
    private boolean visible;
    private boolean selected;



    public ListCard(Drawable icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Numeric form of selected: true gives 1 and false gives 0; it reads the same field as
     * isSelected, so the two always agree.
     */
    public int getSelectedCode() {
        return selected ? 1 : 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
