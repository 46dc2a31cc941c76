/*
 * Renders an account through AccountRow with the flag set to true, for the current account's
 * panel; invoke needs a ColumnScope receiver.
 */
package app.lambda.accountswitcher

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountRow

class PanelAccountContent(
    private val row: AccountsResponse.Row,
) {
    @Composable
    fun ColumnScope.invoke() = AccountRow(row, true)
}
