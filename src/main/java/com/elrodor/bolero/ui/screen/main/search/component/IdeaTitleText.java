package com.elrodor.bolero.ui.screen.main.search.component;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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

/**
 * Title text for an idea tile whose minimum height comes from the theme's title size.
 */
public final class IdeaTitleText implements Function2 {
    public final String text;

    public IdeaTitleText(String str) {
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (ComposerImpl) composer).G()) {
            composerImpl.U();
        } else {
            BoleroTheme.INSTANCE.getClass();
            TextStyle textStyle = BoleroTheme.getTypography(composer).title;
            long size = textStyle.a.b;
            TextUnitKt.a(size);
            // scaledSize is the title size times 4; for an 18sp title this gives 72sp.
            long scaledSize = TextUnitKt.e(TextUnit.c(size) * 4, size & 1095216660480L);
            TextUnitKt.a(scaledSize);
            // lineHeight is scaledSize divided by 3, so an 18sp title gets 24sp.
            long lineHeight = TextUnitKt.e(TextUnit.c(scaledSize) / 3, scaledSize & 1095216660480L);
            Modifier modifier = PaddingKt.f(Modifier.Companion, 12);
            ComposerImpl currentComposer = (ComposerImpl) composer;
            FontScaling scaling = (Density) currentComposer.l(CompositionLocalsKt.f);
            TextUnitKt.a(lineHeight);
            // Reserve room for two lines of text
            float minHeight = scaling.S(TextUnitKt.e(TextUnit.c(lineHeight) * 2, lineHeight & 1095216660480L));
            String str = this.text;
            BoleroTextKt.Text(SizeKt.q(modifier, 0.0f, minHeight, 0.0f, 13), str, textStyle, 2, 0, null, null, null, null, currentComposer, 3072, 496);
        }
        return Unit.INSTANCE;
    }
}
