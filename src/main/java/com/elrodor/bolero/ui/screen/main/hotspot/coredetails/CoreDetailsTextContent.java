/*
 * Compose content lambda that, for a string fixed at construction, either draws it with the
 * theme's typography or hands it back to the caller. The variant set in the constructor chooses
 * the branch on each invoke, where the first argument is the current Composer and the second the
 * change flags. Drawing branches return Unit and the others return the string itself, so a caller
 * must expect the result type that matches the variant it built.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoreDetailsTextContent implements Function2 {
    public final String text;
    /**
     * Set once by the constructor and read on every invoke to pick the branch.
     */
    public final int variant;

    public CoreDetailsTextContent(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    // Variants 0 and 1 render the text, the others only return it inside a replaceable group.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                Composer composerImpl2;
                // Flags masked with 11 equal 2 only when no input is marked changed: flags 2 with
                // a composer that may skip leave the text as it was, while flags 3 mask to 3 and
                // the text is drawn again.
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl2 = (Composer) composer).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    BoleroTheme.INSTANCE.getClass();
                    // Only the string and the typography's text style are supplied; every other
                    // argument is passed as null or 0.
                    BoleroTextKt.Text(null, this.text, BoleroTheme.getTypography(composer).getTextStyle(), 0, 0, null, null, null, null, composer, 0, 505);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                Composer composerImpl1;
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl1 = (Composer) composer1).getSkipping()) {
                    composerImpl1.skipToGroupEnd();
                } else {
                    BoleroTheme.INSTANCE.getClass();
                    BoleroTextKt.Text(null, this.text, BoleroTheme.getTypography(composer1).getTextStyle(), 0, 0, null, null, null, null, composer1, 0, 505);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl3 = (Composer) composer2;
                // The empty group, opened and closed under a key unique to this branch, keeps each
                // variant's slot in the composition distinct even though nothing is emitted inside
                // it.
                composerImpl3.startReplaceGroup(1091554013);
                composerImpl3.endReplaceGroup();
                return this.text;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl4 = (Composer) composer3;
                composerImpl4.startReplaceGroup(659287958);
                composerImpl4.endReplaceGroup();
                return this.text;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl5 = (Composer) composer4;
                composerImpl5.startReplaceGroup(-1600958014);
                composerImpl5.endReplaceGroup();
                return this.text;
            case 5:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl6 = (Composer) composer5;
                composerImpl6.startReplaceGroup(1478761305);
                composerImpl6.endReplaceGroup();
                return this.text;
            // Reached for any variant above 5 or below 0.
            default:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl7 = (Composer) composer6;
                composerImpl7.startReplaceGroup(1761191106);
                composerImpl7.endReplaceGroup();
                return this.text;
        }
    }
}
