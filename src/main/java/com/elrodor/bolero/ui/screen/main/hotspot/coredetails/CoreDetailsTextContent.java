package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 backs several text lambdas; variant picks the body, and every body works on the
 * single captured string.
 */
public final class CoreDetailsTextContent implements Function2 {
    public final String text;
    public final int variant;

    /**
     * Variants 0 to 5 have their own branch; any other value falls to the default branch.
     */
    public CoreDetailsTextContent(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    // Variants 0 and 1 render the text, the others only return it inside a replaceable group.
    @Override // kotlin.jvm.functions.Function2
    public final Object k(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl2;
                // The body is skipped only when the flags masked with 11 equal 2 and the composer
                // also agrees; otherwise the text is drawn again.
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl2 = (ComposerImpl) composer).G()) {
                    composerImpl2.U();
                } else {
                    BoleroTheme.INSTANCE.getClass();
                    BoleroTextKt.Text(null, this.text, BoleroTheme.getTypography(composer).textStyle, 0, 0, null, null, null, null, composer, 0, 505);
                }
                return Unit.a;
            case 1:
                Composer composer1 = (Composer) obj;
                ComposerImpl composerImpl1;
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl1 = (ComposerImpl) composer1).G()) {
                    composerImpl1.U();
                } else {
                    BoleroTheme.INSTANCE.getClass();
                    BoleroTextKt.Text(null, this.text, BoleroTheme.getTypography(composer1).textStyle, 0, 0, null, null, null, null, composer1, 0, 505);
                }
                return Unit.a;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // Each returning variant passes its own constant key; keep the keys distinct so
                // the variants never share a group.
                composerImpl3.a0(1091554013);
                composerImpl3.s(false);
                return this.text;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                composerImpl4.a0(659287958);
                composerImpl4.s(false);
                return this.text;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer4;
                composerImpl5.a0(-1600958014);
                composerImpl5.s(false);
                return this.text;
            case 5:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl6 = (ComposerImpl) composer5;
                composerImpl6.a0(1478761305);
                composerImpl6.s(false);
                return this.text;
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposerImpl composerImpl7 = (ComposerImpl) composer6;
                composerImpl7.a0(1761191106);
                composerImpl7.s(false);
                return this.text;
        }
    }
}
