package com.elrodor.bolero.util;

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
        // The array order sets the index mapping: 0 is firstChartColor and 7 is eighthChartColor.
        Color[] colorArr = new Color[8];
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1320771809);
        BoleroTheme.INSTANCE.getClass();
        long j = BoleroTheme.getColors(composer).getFirstChartColor();
        colorArr[0] = new Color(j);
        long j2 = BoleroTheme.getColors(composerImpl).getSecondChartColor();
        colorArr[1] = new Color(j2);
        long j3 = BoleroTheme.getColors(composerImpl).getThirdChartColor();
        colorArr[2] = new Color(j3);
        long j4 = BoleroTheme.getColors(composerImpl).getFourthChartColor();
        colorArr[3] = new Color(j4);
        long j5 = BoleroTheme.getColors(composerImpl).getFifthChartColor();
        colorArr[4] = new Color(j5);
        long j6 = BoleroTheme.getColors(composerImpl).getSixthChartColor();
        colorArr[5] = new Color(j6);
        long j7 = BoleroTheme.getColors(composerImpl).getSeventhChartColor();
        colorArr[6] = new Color(j7);
        long j8 = BoleroTheme.getColors(composerImpl).getEighthChartColor();
        colorArr[7] = new Color(j8);
        List listJ = CollectionsKt.listOf(colorArr);
        // The index wraps every eight: i = 10 gives 10 % 8 = 2, the third colour. A negative i
        // keeps its sign (-3 % 8 = -3), and a null result takes the fallback.
        Color color = (Color) CollectionsKt.getOrNull(listJ, i % listJ.size());
        long j9 = color == null ? BoleroTheme.getColors(composerImpl).getChartFallbackColor() : color.a;
        composerImpl.endReplaceGroup();
        return j9;
    }
}
