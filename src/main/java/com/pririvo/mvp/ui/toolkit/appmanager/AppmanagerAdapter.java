/*
 * Binds each AppEntry to an item_appmanager row: name, icon, size text, formatted install time,
 * and either a selection marker or a progress bar.
 */
package com.pririvo.mvp.ui.toolkit.appmanager;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.app.utils.DateFormatUtil;
import com.pririvo.mvp.model.AppEntry;

import java.util.List;

public class AppmanagerAdapter extends BaseQuickAdapter<AppEntry, BaseViewHolder> {
    public AppmanagerAdapter(@Nullable List<AppEntry> data) {
        super(R.layout.item_appmanager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppEntry item) {
        helper.setText(R.id.app_name, item.getSummary());
        helper.setImageDrawable(R.id.app_icon, item.getIcon());
        helper.setText(R.id.app_size, item.getPackageName());
        helper.setText(R.id.app_install_time, DateFormatUtil.formatDate(item.getLastUsed()));
        // The marker's selected state follows isEnabled, the user's current pick.
        helper.getView(R.id.ic_selected).setSelected(item.isEnabled());
        // While an uninstall is in progress the marker is hidden and a progress bar shown; the
        // activity clears the flag when the delete screen returns.
        if (item.isChecked()) {
            helper.setVisible(R.id.ic_selected, false);
            helper.setVisible(R.id.progressbar, true);
        } else {
            helper.setVisible(R.id.ic_selected, true);
            helper.setVisible(R.id.progressbar, false);
        }
    }
}
