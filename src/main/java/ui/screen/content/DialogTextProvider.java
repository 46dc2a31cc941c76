/*
 * Chooses one of three dialog strings from two flags and returns it as the result of invoke,
 * reading it inside its own replace group.
 */
package ui.screen.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

public final class DialogTextProvider implements Function2 {
    public final boolean isPrimary;
    public final boolean isSecondary;

    public DialogTextProvider(boolean isPrimary, boolean isSecondary) {
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1373126846);
        // isPrimary wins over isSecondary: true with either value picks the first id, false with
        // true picks the second, and false with false picks the third.
        if (this.isPrimary) {
            i = 2131821213;
        } else {
            i = this.isSecondary ? 2131821199 : 2131821232;
        }
        String text = StringResources_androidKt.stringResource(i, composerImpl, 0);
        // The resource string is returned as invoke's value, so callers use it as text rather than
        // receiving Unit.
        composerImpl.endReplaceGroup();
        return text;
    }
}
