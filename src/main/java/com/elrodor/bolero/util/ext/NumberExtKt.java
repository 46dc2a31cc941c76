package com.elrodor.bolero.util.ext;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class NumberExtKt {
    /** Returns value as a percentage of total, or 0 when total is null or zero. */
    public static final float percentageOf(float value, Float total) {
        // A zero total would give infinity or NaN, so 0 is returned to keep results finite.
        if (total == null || total.floatValue() == 0.0f) {
            return 0.0f;
        }
        return (value / total.floatValue()) * 100;
    }

    /** Rounds to two decimals using half-even rounding. */
    public static final float roundToTwoDecimals(float value) {
        // 0.125f is exact in binary and rounds half-even to 0.12. The float result may not hold
        // exactly two decimals.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).floatValue();
    }
}
