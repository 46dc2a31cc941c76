/*
 * Renders a detailed price display for one CurrencyValue inside a composition. The value is
 * wrapped in two remembered CurrencyValueGetter providers, built with selectors 2 and 3. Those
 * providers go to BoleroPriceDisplayKt.PriceDisplay together with the theme's detailed price style
 * and DecimalConfig.Price.Detailed.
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

public final class CurrencyPriceDisplay implements Function2 {
    /**
     * Composer.changed compares this value on every composition, so a new value rebuilds both
     * providers.
     */
    public final CurrencyValue currencyValue;

    public CurrencyPriceDisplay(CurrencyValue currencyValue) {
        this.currencyValue = currencyValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the changed flags masked with 0xb equal 2 and the composer reports it is skipping,
        // the whole body is skipped and the display drawn before is kept.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            DecimalConfig.Price.Detailed detailed = DecimalConfig.Price.Detailed.INSTANCE;
            BoleroTheme.INSTANCE.getClass();
            PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).prices.display.detailed;
            Composer currentComposer = (Composer) composer;
            // Each remembered provider lives in its own replace group, so the two slots are looked
            // up separately and cannot hand back each other's getter.
            currentComposer.startReplaceGroup(692508454);
            CurrencyValue value = this.currencyValue;
            boolean valueChanged = currentComposer.changed(value);
            Object priceProvider = currentComposer.rememberedValue();
            // Build and store a new provider only on a change or when the slot holds
            // Composer.Companion.getEmpty(); otherwise the stored one is reused.
            if (valueChanged || priceProvider == Composer.Companion.getEmpty()) {
                priceProvider = new CurrencyValueGetter(value, 2);
                currentComposer.updateRememberedValue(priceProvider);
            }
            Function0 function0 = (Function0) priceProvider;
            currentComposer.endReplaceGroup();
            currentComposer.startReplaceGroup(692510409);
            boolean valueChangedAgain = currentComposer.changed(value);
            Object currencyProvider = currentComposer.rememberedValue();
            // The same rule as in the first slot applies here: a changed value or an empty slot
            // builds a fresh getter with selector 3 and stores it.
            if (valueChangedAgain || currencyProvider == Composer.Companion.getEmpty()) {
                currencyProvider = new CurrencyValueGetter(value, 3);
                currentComposer.updateRememberedValue(currencyProvider);
            }
            Function0 function02 = (Function0) currencyProvider;
            currentComposer.endReplaceGroup();
            BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, detailed, 0, currentComposer, 12582976, 361);
        }
        return Unit.INSTANCE;
    }
}
