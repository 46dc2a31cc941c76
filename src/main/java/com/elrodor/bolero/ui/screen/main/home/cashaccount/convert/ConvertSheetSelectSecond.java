/*
 * A no-argument callback bound to one currency row: invoking it closes the sheet first and then
 * hands that row to onSelect.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConvertSheetSelectSecond implements Function0<Unit> {
    public final BoleroComposeSheet sheet;
    public final Function1 onSelect;
    public final CashAccountConvertCurrenciesResponse.Row row;

    public ConvertSheetSelectSecond(BoleroComposeSheet boleroComposeSheet, Function1 function1, CashAccountConvertCurrenciesResponse.Row row) {
        this.sheet = boleroComposeSheet;
        this.onSelect = function1;
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Order matters: the sheet is dismissed before onSelect runs, and the row passed on is the
        // one captured in the constructor, not any row chosen later.
        this.sheet.dismiss();
        this.onSelect.invoke(this.row);
        return Unit.INSTANCE;
    }
}
