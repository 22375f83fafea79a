package com.beltevio.jflm.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {
    /** A count with its unit, in 万 from 10000 on: (1234, "家") → "1234家", (25000, "家") → "2.5万家". */
    public static String turn1(long num, String unit) {
        if (Math.abs(num) < 10000) return num + unit;
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "万" + unit;
    }
}
