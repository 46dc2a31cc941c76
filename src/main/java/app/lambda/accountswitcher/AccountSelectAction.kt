package app.lambda.accountswitcher

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel

/**
 * Click handler for one account; both state values call sheet.dismiss() first, then select the row.
 */
class AccountSelectAction(
    private val sheet: BoleroComposeSheet,
    private val vm: AccountSwitcherViewModel,
    private val row: AccountsResponse.Row,
    private val state: Int,
) : () -> Unit {
    /**
     * The account is selected only after sheet.dismiss() returns.
     */
    override fun invoke() =
        when (state) { 0 -> { sheet.dismiss(); vm.accountProvider.switchAccount(row) }
            else -> { sheet.dismiss(); vm.accountProvider.switchAccount(row) } }
}
