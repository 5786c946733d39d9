/*
 * Formats epoch milliseconds as a yyyy-MM-dd string in the default time zone.
 */
package com.pririvo.app.utils;

import java.text.SimpleDateFormat;

public class DateFormatUtil {

    public static String formatDate(long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return  format.format(date);
    }
}
