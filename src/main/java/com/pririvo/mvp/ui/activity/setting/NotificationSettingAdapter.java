/*
 * Binds notification-setting rows into a RecyclerView. It picks one of two layouts per row from
 * the item type that NotificationSettingEntity reports, then fills the title, description and
 * switch state from the entity's builder data.
 */
package com.pririvo.mvp.ui.activity.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

public class NotificationSettingAdapter extends BaseMultiItemQuickAdapter<NotificationSettingEntity, BaseViewHolder> {

    public NotificationSettingAdapter(Context context) {
        // Type 1 is a plain row and type 2 a row with a level. convert binds the same three view
        // ids for both types, so both layouts must contain them.
        addItemType(1, R.layout.item_notify_setting_normal);
        addItemType(2, R.layout.item_notify_setting_level);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NotificationSettingEntity notificationSettingEntity) {
        holder.setText(R.id.notify_setting_title,notificationSettingEntity.info.getTitle());
        holder.setText(R.id.notify_setting_des,notificationSettingEntity.info.getDescription());
        ((SwitchCompat) holder.getView(R.id.switchcompat_setting_notificaiton_boost)).setChecked(notificationSettingEntity.info.isChecked());
    }
}
