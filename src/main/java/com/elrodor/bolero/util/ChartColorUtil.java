package com.elrodor.bolero.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import java.util.List;

import kotlin.collections.f_2;
import kotlin.collections.k_2;

public final class ChartColorUtil {
    public static final ChartColorUtil INSTANCE = new ChartColorUtil();

    private ChartColorUtil() {
    }

    // Picks one of the eight chart colours by index, with a fallback colour when no entry matches
    public static long getChartColor(int i, Composer composer) {
        // The array order sets the index mapping: 0 is firstChartColor and 7 is eighthChartColor.
        Color[] colorArr = new Color[8];
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1320771809);
        BoleroTheme.INSTANCE.getClass();
        long j = BoleroTheme.getColors(composer).firstChartColor;
        colorArr[0] = new Color(j);
        long j2 = BoleroTheme.getColors(composerImpl).secondChartColor;
        colorArr[1] = new Color(j2);
        long j3 = BoleroTheme.getColors(composerImpl).thirdChartColor;
        colorArr[2] = new Color(j3);
        long j4 = BoleroTheme.getColors(composerImpl).fourthChartColor;
        colorArr[3] = new Color(j4);
        long j5 = BoleroTheme.getColors(composerImpl).fifthChartColor;
        colorArr[4] = new Color(j5);
        long j6 = BoleroTheme.getColors(composerImpl).sixthChartColor;
        colorArr[5] = new Color(j6);
        long j7 = BoleroTheme.getColors(composerImpl).seventhChartColor;
        colorArr[6] = new Color(j7);
        long j8 = BoleroTheme.getColors(composerImpl).eighthChartColor;
        colorArr[7] = new Color(j8);
        List listJ = f_2.J(colorArr);
        // The index wraps every eight: i = 10 gives 10 % 8 = 2, the third colour. A negative i
        // keeps its sign (-3 % 8 = -3), and a null result takes the fallback.
        Color color = (Color) k_2.f0(i % listJ.size(), listJ);
        long j9 = color == null ? BoleroTheme.getColors(composerImpl).chartFallbackColor : color.a;
        composerImpl.s(false);
        return j9;
    }
}
