/*
 * Draws the cash account action buttons, as a column when switchIndex is 0 and as a row for any
 * other value, passing the same handlers and enabled flag to either.
 */
package homeui

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.ActionButtonColumn
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.ActionButtonRow

class CashAccountTotalLambda(val onTransferClick:  CashAccountActions,   val onConvertClick:  AuthMethodsNavAction,  val actionsEnabled:  Boolean, val switchIndex:  Int):@Composable ()-> Unit {
    @Composable
    override fun invoke() {
        // Any nonzero index, including negatives, falls through to the row layout.
        if (switchIndex == 0) ActionButtonColumn(
            onTransferClick,
            onConvertClick,
            actionsEnabled
        ) else ActionButtonRow(
            onTransferClick,
            onConvertClick,
            actionsEnabled

        )
    }
}
