/*
 * Turns one price into display text for a corporate-action option. The price arrives as a nullable
 * Double and is formatted with price decimals. The option's Dutch-auction currency is added as a
 * suffix when one is set.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function3;

public final class ButtonClickHandler implements Function3 {
    /**
     * Read on every call, so the suffix follows whatever auction data this option holds at that
     * moment.
     */
    public final CorporateActionDetailResponse.Data.Option $option;

    public ButtonClickHandler(CorporateActionDetailResponse.Data.Option option) {
        this.$option = option;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String concat;
        Double d = (Double) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(863950151);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        DecimalConfig.Price price = DecimalConfig.Price.INSTANCE;
        // A null price is shown as 0.0 rather than failing.
        double doubleValue = d != null ? d.doubleValue() : 0.0;
        CorporateActionDetailResponse.Data.Option.DutchAuction dutchAuction = this.$option.dutchAuction;
        // Suffix the price with the auction's unit, or nothing when it is missing
        if (dutchAuction == null || (concat = dutchAuction.currency) == null || (concat = " ".concat(concat)) == null) {
            // For example, currency USD yields the suffix " USD". A missing auction or currency
            // leaves the empty string, so the bare number is shown.
            concat = "";
        }
        String formatAmount$default = AmountFormatter.formatAmount$default(amountFormatter, doubleValue, price, concat, 12);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
