/*
 * Renders one pattern label inside a column. The wrapped content function turns the first argument
 * into the label text, and the boolean argument picks the active or inactive text color from the
 * theme. Before drawing, invoke merges the caller's changed flags with its own checks so that an
 * unchanged call can skip the whole group.
 */
package com.elrodor.bolero.ui.component.pattern;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PatternContent implements Function4 {
    public final Function3 $content;
    public final ColumnScope $scope;

    public PatternContent(ColumnScope columnScope, Function3 function3) {
        this.$scope = columnScope;
        this.$content = function3;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // When the caller left the first slot's bits unset, they are derived here: 4 if the
        // composer reports obj changed, else 2.
        if ((intValue & 14) == 0) {
            i = (true != ((Composer) composer).changed(obj) ? 2 : 4) | intValue;
        } else {
            i = intValue;
        }
        if ((intValue & 112) == 0) {
            i |= true != ((Composer) composer).changed(booleanValue) ? 16 : 32;
        }
        // Mask 731 keeps the state bits of every slot. 146 is 2 for obj plus 16 for the boolean
        // plus 128 in the third slot, meaning both arguments are unchanged, so a skipping composer
        // jumps to the group end.
        if ((i & 731) == 146) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        // Weight 1 with fill false gives the label a share of the leftover column space without
        // forcing it to fill that share.
        Modifier modifier = ((ColumnScopeInstance) this.$scope).weight(companion, 1.0f, false);
        // Only the first slot's bits, i & 14, are passed on. A null result becomes the empty
        // string, so Text always receives a value.
        String str2 = (String) this.$content.invoke(obj, composer, Integer.valueOf(i & 14));
        if (str2 == null) {
            str2 = "";
        }
        TextStyle textStyle = BoleroTheme.typography(composer).getPatternLabel();
        long j;
        if (booleanValue) {
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-592773734);
            j = BoleroTheme.colors(composerImpl).activeTextValue();
            composerImpl.endReplaceGroup();
        } else {
            if (booleanValue) {
                throw ComposeHelpersKt.noWhenBranchMatched(-592775876, (Composer) composer, false);
            }
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-592771748);
            j = BoleroTheme.colors(composerImpl).inactiveTextValue();
            composerImpl.endReplaceGroup();
        }
        BoleroTextKt.Text(modifier, str2, ValueClassBridge.copyWithColor(textStyle, j), 1, 0, null, null, null, null, composer, 3072, 496);
        return Unit.INSTANCE;
    }
}
