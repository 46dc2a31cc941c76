/*
 * Returns the amount field of the transfer captured at construction, read fresh on every invoke
 * call. A null transfer makes invoke throw on the field access.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse;

import kotlin.jvm.functions.Function0;

public final class PendingTransferIdSupplier implements Function0 {
    public final CashAccountPendingTransfersResponse.Transfer transfer;

    public PendingTransferIdSupplier(CashAccountPendingTransfersResponse.Transfer transfer) {
        this.transfer = transfer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.transfer.amount;
    }
}
