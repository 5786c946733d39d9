/*
 * Binds each scanned file to a list row: its name, a readable size, an icon chosen by its numeric
 * type and the selected state of its tick view. Row clicks are handled by the activity, which then
 * asks for that single row to be redrawn.
 */
package com.pririvo.mvp.ui.toolkit.bigfile;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.model.SelectionState;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import app.sdcard.CacheInfo;

import java.util.List;

public class BigFileAdapter extends BaseQuickAdapter<SelectionState, BaseViewHolder> {
    public BigFileAdapter(int layoutResId, @Nullable List<SelectionState> data) {
        super(layoutResId, data);
    }

    /**
     * Maps the file type codes 0 to 8 to icons; 0 and any code outside that range show the generic
     * icon. The presenter's document filter groups codes 4, 5 and 6, and its other filter groups
     * 0, 7 and 8.
     */
    private void setFileIcon(int fileType, ImageView imageView) {
        switch (fileType) {
            case 1:
                imageView.setImageResource(R.mipmap.ic_file_img);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ic_file_music);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.ic_file_video);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.ic_file_pdf);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.ic_file_psd);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.ic_file_word);
                break;
            case 8:
                imageView.setImageResource(R.mipmap.ic_file_apk);
                break;
            case 7:
                imageView.setImageResource(R.mipmap.ic_file_zip);
                break;
            case 0:
                imageView.setImageResource(R.mipmap.ic_file_other);
                break;
            default:
                imageView.setImageResource(R.mipmap.ic_file_other);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionState item) {
        CacheInfo info = item.getItem();
        if (info == null) {
            return;
        }
        helper.setText(R.id.file_name_tv, info.getName());
        SizeFormatter.FormattedSize formatSize = SizeFormatter.formatSize(info.getSize());
        helper.setText(R.id.file_size_tv, formatSize.value + formatSize.unit);
        setFileIcon(info.getType(), helper.getView(R.id.img_big_file));
        helper.getView(R.id.ic_selected).setSelected(item.isSelected());
    }
}
