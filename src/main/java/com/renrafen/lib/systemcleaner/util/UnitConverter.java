package com.renrafen.lib.systemcleaner.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitConverter {
    /**
     * value / unit with the given number of decimals, rounded half up: format(5452595, 1, 1 << 20)
     * gives "5.2".
     */
    public static String format(long value, int decimals, int unit) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(unit), decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
