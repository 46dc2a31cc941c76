/*
 * Composable label function that turns a selection value into display text, with two shared
 * instances chosen by variant. Variant 0 treats the value as a nullable Long timestamp and formats
 * it with dateLabel and DateFormatter. Any other variant takes a nullable String as it is. Both
 * fall back to an empty string on null.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function3;

public final class OptionsValueLabel implements Function3 {
    public static final OptionsValueLabel dateValue = new OptionsValueLabel(0);
    public static final OptionsValueLabel textValue = new OptionsValueLabel(1);
    /**
     * 0 for date values; any other value is handled as text.
     */
    public final int variant;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object value, Object composerObject, Object changedObject) {
        Composer composerImpl;
        String formattedDate;
        int i = this.variant;
        // Stays the result when the input is null or when dateLabel returns null.
        String str = "";
        switch (i) {
            case 0:
                Long timestamp = (Long) value;
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(1620130100);
                if (timestamp != null) {
                    formattedDate = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(timestamp.longValue(), DateFormatter.INSTANCE, false);
                } else {
                    formattedDate = null;
                }
                if (formattedDate != null) {
                    str = formattedDate;
                }
                break;
            default:
                String text = (String) value;
                Composer composer2 = (Composer) composerObject;
                ((Number) changedObject).intValue();
                composerImpl = (Composer) composer2;
                composerImpl.startReplaceGroup(1336707770);
                if (text != null) {
                    str = text;
                }
                break;
        }
        // Closes the single replace group opened by whichever branch ran, so each branch must open
        // exactly one.
        composerImpl.endReplaceGroup();
        return str;
    }

    public OptionsValueLabel(int variant) {
        this.variant = variant;
    }
}
