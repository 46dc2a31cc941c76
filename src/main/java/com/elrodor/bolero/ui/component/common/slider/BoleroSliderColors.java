/*
 * Builds the slider's SliderColors from the app theme. It reads the accent, track, tick and
 * disabled colors, replaces any that equal 16 with the matching default from defaultSliderColors,
 * and passes all ten to sliderColorsOf. The work sits inside a replace group, so its theme reads
 * belong to one slot of the composition.
 */
package com.elrodor.bolero.ui.component.common.slider;

import app.compose.ValueClassBridge;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import com.elrodor.bolero.ui.theme.BoleroTheme;

public final class BoleroSliderColors {
    public static final BoleroSliderColors INSTANCE = new BoleroSliderColors();

    private BoleroSliderColors() {
    }

    public static SliderColors sliderColors(Composer composer) {
        Composer $composer = (Composer) composer;
        $composer.startReplaceGroup(1458247998);
        SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
        // Thumb and active track both take the accent, and ticks in every state take the tick
        // color. Only the two disabled tracks have theme colors of their own.
        long j = BoleroTheme.getColors($composer).getAccent();
        long j2 = BoleroTheme.getColors($composer).getAccent();
        long j3 = BoleroTheme.getColors($composer).getTrack();
        long j4 = BoleroTheme.getColors($composer).getTick();
        long j5 = BoleroTheme.getColors($composer).getTick();
        long j6 = BoleroTheme.getColors($composer).getTick();
        long j7 = BoleroTheme.getColors($composer).getTick();
        long j8 = BoleroTheme.getColors($composer).getDisabledAccent();
        long j9 = BoleroTheme.getColors($composer).getDisabledTrack();
        sliderDefaults.getClass();
        Color.Companion.getClass();
        // The disabled thumb has no theme color and starts from
        // ValueClassBridge.getColorUnspecified(), so it takes the default from colorScheme
        // whenever that value is 16.
        long j10 = ValueClassBridge.getColorUnspecified();
        MaterialTheme.INSTANCE.getClass();
        SliderColors colorScheme = BoleroSliderColorsFormsKt.defaultSliderColors($composer);
        // Unspecified colors (16) fall back to the defaults
        if (j == 16) {
            j = BoleroSliderColorsFormsKt.thumbColor(colorScheme);
        }
        if (j2 == 16) {
            j2 = BoleroSliderColorsFormsKt.activeTrackColor(colorScheme);
        }
        if (j4 == 16) {
            j4 = BoleroSliderColorsFormsKt.activeTickColor(colorScheme);
        }
        if (j3 == 16) {
            j3 = BoleroSliderColorsFormsKt.inactiveTrackColor(colorScheme);
        }
        if (j6 == 16) {
            j6 = BoleroSliderColorsFormsKt.inactiveTickColor(colorScheme);
        }
        if (j10 == 16) {
            j10 = BoleroSliderColorsFormsKt.disabledThumbColor(colorScheme);
        }
        if (j8 == 16) {
            j8 = BoleroSliderColorsFormsKt.disabledActiveTrackColor(colorScheme);
        }
        if (j7 == 16) {
            j7 = BoleroSliderColorsFormsKt.disabledActiveTickColor(colorScheme);
        }
        if (j9 == 16) {
            j9 = BoleroSliderColorsFormsKt.disabledInactiveTrackColor(colorScheme);
        }
        if (j5 == 16) {
            j5 = BoleroSliderColorsFormsKt.disabledInactiveTickColor(colorScheme);
        }
        // The variables are numbered by read order, not by argument order. The call passes thumb,
        // active track, active tick, inactive track, inactive tick, then disabled thumb, disabled
        // active track, disabled active tick, disabled inactive track and disabled inactive tick.
        // Swapping two names here would mix up the states.
        SliderColors sliderColors = BoleroSliderColorsFormsKt.sliderColorsOf(j, j2, j4, j3, j6, j10, j8, j7, j9, j5);
        $composer.endReplaceGroup();
        return sliderColors;
    }
}
