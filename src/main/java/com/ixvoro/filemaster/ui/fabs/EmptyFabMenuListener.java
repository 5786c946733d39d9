/*
 * A FabSpeedDial.MenuListener that does nothing: every item click returns true, as if handled, and
 * closing the menu has no effect.
 */
package com.ixvoro.filemaster.ui.fabs;

import widget.speeddial.menu.model.FabMenuItem;

public class EmptyFabMenuListener implements FabSpeedDial.MenuListener {

    @Override
    public boolean onMenuItemClick(FabMenuItem fabMenuItem) {
        return true;
    }

    @Override
    public void onMenuClosed() {

    }
}
