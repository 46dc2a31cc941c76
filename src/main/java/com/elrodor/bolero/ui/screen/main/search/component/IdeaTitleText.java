/*
 * Composable that draws an idea title in the theme's title style, inside 12 units of padding, with
 * a minimum height worked out from the font size.
 */
package com.elrodor.bolero.ui.screen.main.search.component;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdeaTitleText implements Function2 {
    public final String text;

    public IdeaTitleText(String str) {
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            BoleroTheme.INSTANCE.getClass();
            TextStyle textStyle = BoleroTheme.getTypography(composer).title;
            long size = textStyle.spanStyle.fontSize;
            ValueClassBridge.checkArithmetic(size);
            // Each pack keeps the masked bits of its input and replaces the number. Here the font
            // size is multiplied by 4, and below it is divided by 3 to give the line height. For a
            // size of 15: 15 × 4 = 60, then 60 / 3 = 20.
            long scaledSize = TextUnitKt.pack(size & 1095216660480L, ValueClassBridge.textUnitValue(size) * 4);
            ValueClassBridge.checkArithmetic(scaledSize);
            long lineHeight = TextUnitKt.pack(scaledSize & 1095216660480L, ValueClassBridge.textUnitValue(scaledSize) / 3);
            Modifier modifier = ValueClassBridge.padding(Modifier.Companion, 12);
            Composer currentComposer = (Composer) composer;
            FontScaling scaling = (Density) currentComposer.consume(CompositionLocalsKt.getLocalDensity());
            ValueClassBridge.checkArithmetic(lineHeight);
            // Reserve room for two lines of text
            float minHeight = scaling.toDp(TextUnitKt.pack(lineHeight & 1095216660480L, ValueClassBridge.textUnitValue(lineHeight) * 2));
            String str = this.text;
            // Only the second bound passed to sizeIn is set; the other three are NaN.
            BoleroTextKt.Text(ValueClassBridge.sizeIn(modifier, Float.NaN, minHeight, Float.NaN, Float.NaN), str, textStyle, 2, 0, null, null, null, null, currentComposer, 3072, 496);
        }
        return Unit.INSTANCE;
    }
}
