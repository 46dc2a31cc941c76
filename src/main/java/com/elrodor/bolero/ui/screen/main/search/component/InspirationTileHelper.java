/*
 * Holds two duration constants, each equal to five days in milliseconds: 5 × 86,400,000 =
 * 432,000,000. The private constructor leaves INSTANCE as the only instance.
 */
package com.elrodor.bolero.ui.screen.main.search.component;

import kotlin.time.Duration;
import kotlin.time.DurationUnitKt;
import kotlin.time.DurationUnit;

public final class InspirationTileHelper {
    public static final InspirationTileHelper INSTANCE = new InspirationTileHelper();
    public static final long refreshDuration;
    public static final long cacheDuration;

    static {
        Duration.Companion companion = Duration.Companion;
        DurationUnit durationUnit = DurationUnit.DAYS;
        // Both values go through the same TimeUnit conversion from DurationUnit.DAYS with the same
        // count, so they are always equal.
        refreshDuration = DurationUnitKt.toTimeUnit(durationUnit).toMillis(5);
        cacheDuration = DurationUnitKt.toTimeUnit(durationUnit).toMillis(5);
    }

    private InspirationTileHelper() {
    }
}
