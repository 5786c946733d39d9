package com.pririvo.cleaner.util;

import android.content.Context;
import android.text.TextUtils;

import com.pririvo.R;

public class TextMatchUtils {

    /**
     * @param textSource source text
     * @param text to search
     * @return true if source text not null and contains to search text
     */
    public static boolean containsText(String textSource, String text) {
        // A null source gives false. A null text still throws, from String.contains.
        return !(textSource == null) && textSource.contains(text);
    }

    /**
     * @param textSource source text
     * @param text to search
     * @return true if source text not null and contains to search text that ignore case
     */
    public static boolean containsIgnoreCase(String textSource, String text) {
        // Both sides are lowercased with the default locale, so matching can depend on the device
        // locale.
        return !(textSource == null) && !(text == null)
                && textSource.toLowerCase().contains(text.toLowerCase());
    }

    /**
     * 是否是停止按钮
     * @param context 上下文
     * @param text 节点包含的文字
     * @return 是否是停止按钮
     */
    public static boolean isStopButton(Context context, String text) {
        // Matches "stop" in any case, the two Chinese words exactly, and the localized force-stop
        // string in any case.
        return context != null && !TextUtils.isEmpty(text)
                && (containsIgnoreCase(text, "stop")
                || containsText(text, "停止")
                || containsText(text, "结束")
                || containsIgnoreCase(text, context.getString(R.string.permission_forcee_stop))
        );
    }

    /**
     * 是否是确认按钮
     * @param context 上下文
     * @param text 节点包含的文字
     * @return 是否是确认按钮
     */
    public static boolean isConfirmButton(Context context, String text) {
        // The force-stop string counts here too, so one text can pass both isStopButton and
        // isConfirmButton.
        return context != null && !TextUtils.isEmpty(text)
                && (containsText(text, "确定")
                || containsIgnoreCase(text, "ok")
                || containsIgnoreCase(text, context.getString(R.string.permission_forcee_stop))
                || containsIgnoreCase(text, context.getString(R.string.ok))
        );
    }
}
