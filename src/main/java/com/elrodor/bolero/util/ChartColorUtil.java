/*
 * Maps a series index to a theme chart colour for composable code: the eight chart colours are
 * read from the current theme into a list in fixed order, the index wraps by modulo eight and the
 * chosen entry's packed colour value is returned.
 */
package com.elrodor.bolero.util;

import app.compose.ValueClassBridge;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import java.util.List;


public final class ChartColorUtil {
    public static final ChartColorUtil INSTANCE = new ChartColorUtil();

    private ChartColorUtil() {
    }

    // Picks one of the eight chart colours by index, with a fallback colour when no entry matches
    public static long getChartColor(int i, Composer composer) {
        // Slot 0 holds the first chart colour and slot 7 the eighth, so list order matches the
        // index mapping.
        Color[] colorArr = new Color[8];
        Composer composerImpl = (Composer) composer;
        // The group spans all nine theme reads and is closed before returning, keeping the
        // caller's composition structure balanced.
        composerImpl.startReplaceGroup(1320771809);
        BoleroTheme.INSTANCE.getClass();
        long j = BoleroTheme.getColors(composer).getFirstChartColor();
        colorArr[0] = ValueClassBridge.boxedColor(j);
        long j2 = BoleroTheme.getColors(composerImpl).getSecondChartColor();
        colorArr[1] = ValueClassBridge.boxedColor(j2);
        long j3 = BoleroTheme.getColors(composerImpl).getThirdChartColor();
        colorArr[2] = ValueClassBridge.boxedColor(j3);
        long j4 = BoleroTheme.getColors(composerImpl).getFourthChartColor();
        colorArr[3] = ValueClassBridge.boxedColor(j4);
        long j5 = BoleroTheme.getColors(composerImpl).getFifthChartColor();
        colorArr[4] = ValueClassBridge.boxedColor(j5);
        long j6 = BoleroTheme.getColors(composerImpl).getSixthChartColor();
        colorArr[5] = ValueClassBridge.boxedColor(j6);
        long j7 = BoleroTheme.getColors(composerImpl).getSeventhChartColor();
        colorArr[6] = ValueClassBridge.boxedColor(j7);
        long j8 = BoleroTheme.getColors(composerImpl).getEighthChartColor();
        colorArr[7] = ValueClassBridge.boxedColor(j8);
        List listJ = CollectionsKt.listOf(colorArr);
        // Worked examples: index 10 gives 10 % 8 = 2, the third colour; index -3 gives -3 under
        // Java's remainder, getOrNull returns null and the fallback colour is used.
        Color color = (Color) CollectionsKt.getOrNull(listJ, i % listJ.size());
        // The fallback is read only on the null path, so non-negative indexes never touch it.
        long j9 = color == null ? BoleroTheme.getColors(composerImpl).getChartFallbackColor() : ValueClassBridge.colorValue(color);
        composerImpl.endReplaceGroup();
        return j9;
    }
}
