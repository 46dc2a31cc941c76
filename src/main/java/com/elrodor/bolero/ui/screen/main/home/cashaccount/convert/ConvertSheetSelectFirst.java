/*
 * A no-argument callback bound to one currency row: invoking it closes the sheet and then reports
 * that row through onSelect.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConvertSheetSelectFirst implements Function0<Unit> {
    public final BoleroComposeSheet sheet;
    public final Function1 onSelect;
    public final CashAccountConvertCurrenciesResponse.Row row;

    public ConvertSheetSelectFirst(BoleroComposeSheet boleroComposeSheet, Function1 function1, CashAccountConvertCurrenciesResponse.Row row) {
        this.sheet = boleroComposeSheet;
        this.onSelect = function1;
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Dismissal comes first, so onSelect runs only after the sheet has been asked to close;
        // onSelect always receives the row fixed at construction, never one read at call time.
        this.sheet.dismiss();
        this.onSelect.invoke(this.row);
        return Unit.INSTANCE;
    }
}
