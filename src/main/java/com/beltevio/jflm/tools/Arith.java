package com.beltevio.jflm.tools;

import java.math.BigDecimal;

/** Exact decimal arithmetic for money amounts. */
public class Arith {
    public static double add(double v1, double v2) {
        return dec(v1).add(dec(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return dec(v1).subtract(dec(v2)).doubleValue();
    }

    /** v1 × v2 rounded half up to 2 places: 3 × 9.9 → 29.7. */
    public static double mulRound2(double v1, double v2) {
        return dec(v1).multiply(dec(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** The number in the text, or defaultValue when it is empty or not a number. */
    public static double convertToDouble(String number, double defaultValue) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    private static BigDecimal dec(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
