/*
 * Wraps one collateral row as a no-argument function that returns the row's amount, reading the
 * field each time it is invoked rather than when it is constructed.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse;

import kotlin.jvm.functions.Function0;

public final class CollateralRowFirstGetter implements Function0 {
    public final CashAccountCollateralResponse.Row row;

    public CollateralRowFirstGetter(CashAccountCollateralResponse.Row row) {
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.row.amount;
    }
}
