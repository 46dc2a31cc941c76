/*
 * Shows a slider value as text. The number goes through AmountFormatter with the count decimal
 * setting and is drawn in the theme's amount label style; the work is skipped when neither input
 * changed.
 */
package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import composables.TabIndicatorBackgroundLambda;

public abstract class BoleroSliderLabelKt {
    public static final void drawSliderLabel(Modifier modifier, float value, Composer composer, int $changed) {
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(1226982056);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty |= $composer.changed(modifier) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(value) ? 32 : 16;
        }
        // 91 picks the force bit plus two bits of each parameter slot. The result is 18 only when
        // modifier reported 2 and value reported 16, both meaning unchanged, with no force. Only
        // then may the body be skipped, and only if the composer is skipping.
        if (($dirty & 91) != 18 || !$composer.getSkipping()) {
            AmountFormatter shared = AmountFormatter.INSTANCE;
            String formatAmount = AmountFormatter.formatAmount$default(shared, value, DecimalConfig.Count.INSTANCE, null, 28);
            BoleroTextKt.Text(modifier, formatAmount, BoleroTheme.getTypography($composer).getLabels().getAmount(), 0, 0, null, null, null, null, $composer, $dirty & 14, 504);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = (RecomposeScopeImpl) $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TabIndicatorBackgroundLambda(modifier, value, $changed, 2));
        }
    }
}
