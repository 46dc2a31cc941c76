/*
 * Composable content that shows one currency value as a detailed price display, styled with the
 * theme's detailed price style. Two providers built from the value, CurrencyValueGetter variants 0
 * and 1, are remembered in separate replace groups. They are rebuilt whenever the composer reports
 * the value as changed, so PriceDisplay receives the same providers across recompositions with an
 * unchanged value. The whole body is skipped when the flags allow it and the composer is skipping.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceDisplayContent implements Function2 {

    /**
     * Compared by the remember steps against the previous composition to decide whether the
     * providers must be rebuilt.
     */
    public final CurrencyValue currencyValue;

    public PriceDisplayContent(CurrencyValue currencyValue) {
        this.currencyValue = currencyValue;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        int intValue = ((Number) i).intValue();
        Composer composer = (Composer) obj;
        // Skipping needs (intValue & 11) to equal 2 and the composer to be skipping. For example,
        // intValue 3 gives 3 ^ 2 = 1, which is non-zero, so the display is composed.
        if (((intValue & 11) ^ 2) != 0 || !((Composer) composer).getSkipping()) {
            DecimalConfig.Price.Detailed decimalConfig = DecimalConfig.Price.Detailed.INSTANCE;
            BoleroTheme.INSTANCE.getClass();
            PriceDisplayStyle defaultStyle = BoleroTheme.getTypography(composer).prices.display.detailed;
            Composer composerImpl = (Composer) composer;
            Composer.Companion companion = Composer.Companion;
            CurrencyValue currencyValue = this.currencyValue;

            // Remembered providers, recreated whenever the currency value changes.
            composerImpl.startReplaceGroup(692487560);
            // changed is called once per remembered slot, here and again in the second group. A
            // slot that was never filled equals the Empty marker and also forces creation.
            boolean changed = composerImpl.changed(currencyValue);
            Object firstValue = composerImpl.rememberedValue();
            boolean recreateFirst = changed;
            if (!recreateFirst) {
                companion.getClass();
                recreateFirst = firstValue == Composer.Companion.getEmpty();
            }
            if (recreateFirst) {
                // Variants 0 and 1 of CurrencyValueGetter wrap the same value and go to different
                // parameters of PriceDisplay.
                firstValue = new CurrencyValueGetter(currencyValue, 0);
                composerImpl.updateRememberedValue(firstValue);
            }
            Function0 firstProvider = (Function0) firstValue;
            composerImpl.endReplaceGroup();

            composerImpl.startReplaceGroup(692489579);
            boolean changed2 = composerImpl.changed(currencyValue);
            Object secondValue = composerImpl.rememberedValue();
            boolean recreateSecond = changed2;
            if (!recreateSecond) {
                companion.getClass();
                recreateSecond = secondValue == Composer.Companion.getEmpty();
            }
            if (recreateSecond) {
                secondValue = new CurrencyValueGetter(currencyValue, 1);
                composerImpl.updateRememberedValue(secondValue);
            }
            Function0 secondProvider = (Function0) secondValue;
            composerImpl.endReplaceGroup();

            // The providers go in the third and fifth positions. The nulls, false, 0 and the
            // trailing numbers are passed as given.
            BoleroPriceDisplayKt.PriceDisplay(null, defaultStyle, firstProvider, null, secondProvider, false, null, decimalConfig, 0, composerImpl, 12582976, 361);
        } else {
            Composer composerImpl = (Composer) composer;
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
