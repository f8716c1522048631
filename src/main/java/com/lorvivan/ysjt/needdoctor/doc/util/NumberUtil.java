package com.lorvivan.ysjt.needdoctor.doc.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */

public class NumberUtil {

    /**
     * Money text with two decimals, rounded half up, e.g. 12.5 gives "12.50". The result always
     * uses '.' and no grouping, so Float.parseFloat reads it back.
     */
    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
