/*
 * Draws body text for the idea detail list, and variant picks the branch. Variant 0 uses a
 * remembered TextOverflowSetter built with 6, and every other value uses one built with 7. Both
 * setters wrap the shared clickState and are passed to Text as its Function1 argument. Each branch
 * skips under the same change-flag rule as the other list content.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IdeaDetailTextContent implements Function2 {
    /**
     * Any value other than 0 takes the default branch, so only the difference between 0 and
     * non-zero matters.
     */
    public final int variant;
    public final String text;
    public final MutableState clickState;

    public IdeaDetailTextContent(String str, MutableState mutableState, int i) {
        this.variant = i;
        this.text = str;
        this.clickState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    TextStyle textStyle = BoleroTheme.getTypography(composer).bodyText;
                    Composer composerImpl = (Composer) composer;
                    // The distinct replace-group key keeps this branch's remembered slot apart
                    // from the default branch's slot.
                    composerImpl.startReplaceGroup(-988786331);
                    Object objP = composerImpl.rememberedValue();
                    // The setter is built on the first composition of this slot and reused
                    // afterwards, so Text gets a stable callback. It keeps the clickState it was
                    // given at that first build.
                    if (objP == Composer.Companion.getEmpty()) {
                        objP = new TextOverflowSetter(this.clickState, 6);
                        composerImpl.updateRememberedValue(objP);
                    }
                    composerImpl.endReplaceGroup();
                    // Text receives the captured text, the theme's bodyText style and the
                    // remembered setter; the remaining arguments are passed as fixed values.
                    BoleroTextKt.Text(null, this.text, textStyle, 5, 0, null, null, (Function1) objP, null, composerImpl, 12585984, 369);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer2).getSkipping()) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    TextStyle textStyle2 = BoleroTheme.getTypography(composer2).bodyText;
                    Composer composerImpl2 = (Composer) composer2;
                    composerImpl2.startReplaceGroup(-266351040);
                    Object objP2 = composerImpl2.rememberedValue();
                    if (objP2 == Composer.Companion.getEmpty()) {
                        objP2 = new TextOverflowSetter(this.clickState, 7);
                        composerImpl2.updateRememberedValue(objP2);
                    }
                    composerImpl2.endReplaceGroup();
                    BoleroTextKt.Text(null, this.text, textStyle2, 5, 0, null, null, (Function1) objP2, null, composerImpl2, 12585984, 369);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
