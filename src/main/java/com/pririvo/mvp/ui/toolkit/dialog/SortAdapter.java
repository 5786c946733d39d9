/*
 * Binds a list of type labels, drawing the selected entry in black with the medium font and the
 * others in the lighter color with the regular font.
 */
package com.pririvo.mvp.ui.toolkit.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.ui.toolkit.bean.TypeBean;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    private Context context;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public SortAdapter(Context context, @Nullable List<TypeBean> data) {
        super(R.layout.item_bigfile_type, data);
        this.context = context;
        // Both fonts are loaded once here and reused for every row. Each bind sets both the color
        // and the font, so a recycled row never keeps the previous row's style.
        boldTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium);
        regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        TextView typeView = helper.getView(R.id.file_name_tv);
        typeView.setText(item.getTitle());
        if (item.isSelected()) {
            typeView.setTextColor(context.getResources().getColor(R.color.black));
            typeView.setTypeface(boldTypeface);
        } else {
            typeView.setTextColor(context.getResources().getColor(R.color.black_80));
            typeView.setTypeface(regularTypeface);
        }

    }
}
