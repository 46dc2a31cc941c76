/*
 * Zero-argument callback that binds one history row to a single-argument handler, so invoking it
 * passes that fixed row to the handler and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RowClickAction implements Function0 {
    public final Function1 onRowClick;
    public final HotspotHistoryResponse.Row row;

    public RowClickAction(Function1 function1, HotspotHistoryResponse.Row row) {
        this.onRowClick = function1;
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onRowClick.invoke(this.row);
        return Unit.INSTANCE;
    }
}
