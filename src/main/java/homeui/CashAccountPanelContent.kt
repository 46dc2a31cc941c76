/*
 * Renders a cash account panel inside a column: a label, the total balance with its currency, a 16
 * dp gap, then the action buttons laid out by orientation. The balance and currency come from two
 * CashAccountBalanceGetter instances, remembered per balances object so they are rebuilt only when
 * the response changes.
 */
package homeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.ActionButtonColumn
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.ActionButtonRow
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

class CashAccountPanelContent(val balances: CashAccountBalancesResponse,val orientation: Orientation,val onTransferClick: CashAccountActions,val onConvertClick: AuthMethodsNavAction,val actionsEnabled: Boolean):@Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        Text(
            text = stringResource(R.string.total_cash_amount),
            style = BoleroTheme.typography.textStyles.label.copy(color = BoleroTheme.colors.labelText)
        )

        // Selector 0 must feed value and 1 must feed currency, because these casts to function
        // types are unchecked and a mismatched result would only fail where PriceDisplay uses it.
        PriceDisplay(
            value = remember(balances) { CashAccountBalanceGetter(balances,0) } as () -> Number,
            style = BoleroTheme.typography.price.mainPrice,
            currency = remember(balances) { CashAccountBalanceGetter(balances,1) } as () -> String
        )

        Spacer(modifier = Modifier.size(16.dp))

        // VERTICAL stacks the actions in a column and HORIZONTAL in a row; both get the same click
        // handlers and enabled flag.
        when (orientation) {
            Orientation.VERTICAL -> ActionButtonColumn(
                onTransferClick,
                onConvertClick,
                actionsEnabled
            )
            Orientation.HORIZONTAL -> ActionButtonRow(
                onTransferClick,
                onConvertClick,
                actionsEnabled
            )
        }
    }
}
