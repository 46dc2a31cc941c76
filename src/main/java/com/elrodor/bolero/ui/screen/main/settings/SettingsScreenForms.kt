package com.elrodor.bolero.ui.screen.main.settings

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.BottomSheetDestination
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The settings screen as the analytics know it (the events raised on it name it as their source). */
internal typealias SettingsScreen = AnalyticsScreen.TrackSettingsScreen

/** A settings row: [title] after the [icon] drawn in [color]; a click runs [onClick]. */
@Composable
internal fun BoleroListItemWithDefaults(
    title: String,
    @DrawableRes icon: Int,
    color: Color,
    onClick: () -> Unit,
) = BoleroListItemWithDefaults(label = title, iconRes = icon, iconColor = color, onClick = onClick)

/** A button of [type] labelled [text]; with [wrapContent] it is as wide as its label, else as wide as it may be. */
@Composable
internal fun BoleroButton(
    type: BoleroButtonType,
    text: String,
    wrapContent: Boolean,
    onClick: () -> Unit,
) = BoleroButton(type = type, text = text, fullWidth = !wrapContent, onClick = onClick)

/** What choosing an account reports: the chosen account's IBAN in [extra]. */
class AccountResult(val extra: Extra) {
    class Extra(val selectedAccountIban: String?)
}

/**
 * Calls [listener] once, with the chosen account's row, when the current account next changes to
 * another one (the user picks it on the screen navigated to). The row id is the account's IBAN.
 */
fun MainActivity.setAccountResultListener(listener: (AccountsResponse.Row, AccountResult) -> Unit) {
    lifecycleScope.launch {
        val before = viewModel.accountProvider.currentAccount.value
        val chosen = viewModel.accountProvider.currentAccount.filterNotNull().first { it != before }
        listener(chosen, AccountResult(AccountResult.Extra(chosen.rowId)))
    }
}

/** Shows [destination] over the current screen. */
internal fun ScreenControls.setBottomSheetScreen(destination: BottomSheetDestination) {
    navController.navigate(destination.route)
}
