/*
 * Binds each installed app to a row showing its title, its icon and a switch. The switch is
 * checked when the presenter's white list holds the app's package name, and user toggles go back
 * to the presenter.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.model.scan.PackageItem;

import java.util.List;

public class BoostWhiteListAdapter extends BaseQuickAdapter<PackageItem, BaseViewHolder> {

    private BoostWhiteListPresenter presenter;

    public BoostWhiteListAdapter(@Nullable List<PackageItem> data, BoostWhiteListPresenter presenter) {
        super(R.layout.item_boost_whitelist, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackageItem item) {
        holder.setText(R.id.notification_title_tv, item.getTitle());
        holder.setImageDrawable(R.id.img_notification, item.getIcon());
        // The presenter's live list is read on every bind, so a rebound row reflects earlier
        // toggles.
        List<String> whiteList = presenter.getWhiteList();
        SwitchCompat switchCompat = (SwitchCompat) holder.getView(R.id.switchcompat_notificaiton_item);
        // When the list is null, the switch keeps whatever checked state the recycled view last
        // had.
        if (whiteList != null) {
            switchCompat.setChecked(whiteList.contains(item.getPackageName()));
        }
        // The name is captured per bind, so a recycled row's new listener updates the app it now
        // shows.
        String packageName = item.getPackageName();
        // Only user-initiated toggles change the white list, not recycled-view rebinding
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                presenter.setWhiteListed(packageName, isChecked);
            }
        });
    }
}
