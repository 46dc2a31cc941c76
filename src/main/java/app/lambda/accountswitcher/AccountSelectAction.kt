package app.lambda.accountswitcher

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel

/**
 * Click handler for one account; both state values call sheet.a0() first, then select the row.
 */
class AccountSelectAction(
    private val sheet: BoleroComposeSheet,
    private val vm: AccountSwitcherViewModel,
    private val row: AccountsResponse.Row,
    private val state: Int,
) : () -> Unit {
    /**
     * The account is selected only after sheet.a0() returns.
     */
    override fun invoke() =
        when (state) { 0 -> { sheet.a0(); vm.accountProvider.selectAccount(row) }
            else -> { sheet.a0(); vm.accountProvider.selectAccount(row) } }
}
