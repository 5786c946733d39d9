/*
 * Binds LanguageItem rows into item_app_language. The row whose id equals the language id read at
 * construction gets a visible check icon and blue text; every other row gets black_50 text.
 */
package com.pririvo.language;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

import java.util.List;

public class AppLanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    /**
     * Comes from LocaleUtils.getLanguageId: the saved id if one is positive, otherwise the id
     * mapped from the system locale. It is never refreshed after construction.
     */
    private int selectedLanguageId;
    private Context context;

    public AppLanguageAdapter(Context context, List<LanguageItem> data) {
        super(R.layout.item_app_language, data);
        this.context = context;
        this.selectedLanguageId = LocaleUtils.getLanguageId(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageItem language) {
        boolean isSelectedLanguage = selectedLanguageId == language.getLanguageId();
        helper.setVisible(R.id.ic_selected, isSelectedLanguage);
        helper.setText(R.id.language_name_tv, language.getName());
        helper.setTextColor(R.id.language_name_tv,
                isSelectedLanguage ? Color.parseColor("#18A4F2") : context.getResources().getColor(R.color.black_50));
    }
}
