/*
 * Shows a label for the account total, the amount in a large bold price display, and an
 * empty-state panel with a no-permission illustration whose action button calls onClick.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun ColumnScope.CashAccountEmptyPanel(query: String, onClick: AuthMethodsNavAction, amount: Number) {
	Text(text = stringResource(R.string.cash_accounts_label_total_account), style = BoleroTheme.typography.bolero.Small.copy(
			color = BoleroTheme.colors.textPrimary,
    ))
	// The currency function is remembered with query as its key, so a new
	// CapturedStringFunction(query, 3) is built only when query changes. The value lambda reads
	// amount on each call.
	PriceDisplay(style = BoleroTheme.typography.price.large.boldStyle, value = { amount }, currency = remember(query) { CapturedStringFunction(query, 3) })
	// A fraction of 1F makes the empty state span the full column width.
	showEmptyState(modifier = Modifier.fillMaxWidth(fraction = 1F),
		type = BoleroEmptyStateComponentType.Default(illustration = R.drawable.icon_not_allowed, description = AnnotatedString(stringResource(R.string.error_no_permission_cash_accounts)), actionClickListener = onClick, action = stringResource(R.string.cash_accounts_label_request_collateral_status)))
}
