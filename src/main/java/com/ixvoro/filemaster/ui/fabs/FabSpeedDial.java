package com.ixvoro.filemaster.ui.fabs;

import widget.speeddial.menu.model.FabMenuItem;

public class FabSpeedDial {

    /**
     * Told when a speed-dial menu item is tapped and when the menu closes.
     */
    public interface MenuListener {
        boolean onMenuItemClick(FabMenuItem fabMenuItem);

        void onMenuClosed();
    }
}
