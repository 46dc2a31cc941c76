package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.preview.StateUpdateLambda
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.ScreenActionLambda

/** The currency the transferable totals are given in: the client's default currency. */
val CashAccountTransferBalanceResponse.currency: String
    get() = defaultClientCurrency

/**
 * Opens the sheet listing the external accounts money can go out to. A picked account goes to
 * [onAccountSelected]; the sheet's action sets [selectedRowState] and opens the account settings,
 * where a new external account is added.
 */
internal fun showExternalAccountSheet(
    controls: ScreenControls,
    externals: List<CashAccountExternalResponse.Row>,
    selectedRowState: MutableState<Boolean>,
    onAccountSelected: (CashAccountExternalResponse.Row) -> Unit,
) {
    val picked = PickedAccountState(onAccountSelected)
    controls.dialogController.showSheet(content = { sheet ->
        TransferSelectionSheetContent(
            externals,
            null,
            StateUpdateLambda(picked, 0),
            ScreenActionLambda(controls, selectedRowState, 2),
        ).invoke(this, sheet, currentComposer, 0)
    })
}

/** Holds the account picked in the sheet and hands each pick on. */
private class PickedAccountState(
    private val onPicked: (CashAccountExternalResponse.Row) -> Unit,
) : MutableState<CashAccountExternalResponse.Row?> {
    override var value: CashAccountExternalResponse.Row? = null
        set(row) {
            field = row
            if (row != null) onPicked(row)
        }

    override fun component1(): CashAccountExternalResponse.Row? = value

    override fun component2(): (CashAccountExternalResponse.Row?) -> Unit = { value = it }
}
