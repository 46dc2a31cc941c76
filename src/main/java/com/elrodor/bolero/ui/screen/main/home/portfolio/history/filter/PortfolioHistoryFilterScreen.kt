/*
 * Builds the portfolio history filter screen. Two text-field states are derived from the filter
 * builder's selectedAccount and selectedStatus, formatted without decimals, and handed to the
 * content as the min and max amount states. A LaunchedEffect records the screen with analytics and
 * points the filter view model at the history view model's filterBuilder. It then restarts
 * collectFilterForm in the filter view model's scope. The builder is assigned before collection is
 * launched, so the collector starts on that builder.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import kotlinx.coroutines.launch

@Composable
fun PortfolioHistoryFilterScreen(
    controls: ScreenControls,
    historyViewModel: PortfolioHistoryViewModel,
    filterViewModel: PortfolioHistoryFilterViewModel,
) {
    // The keyboard is open when the IME insets have a bottom inset.
    val keyboardOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    val account = filterViewModel.filterBuilder.selectedAccount.value
    // Keyed on the selected value, so text the user types survives recomposition and is replaced
    // only when the value itself changes. A null value gives empty text through orEmpty. The
    // cursor goes to the end: formatted text of length 5 gives TextRange(5).
    val accountFilter = remember(account) {
        val textFieldValue =
            filterViewModel.filterBuilder.selectedAccount.value
                ?.let { AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal) }
                .orEmpty()
        return@remember mutableStateOf(
            value = TextFieldValue(
                text = textFieldValue,
                selection = TextRange(textFieldValue.length),
            ),
        )
    }

    val status = filterViewModel.filterBuilder.selectedStatus.value
    // Same derivation as above, keyed on the selected status.
    val statusFilter = remember(status) {
        val textFieldValue =
            filterViewModel.filterBuilder.selectedStatus.value
                ?.let { AmountFormatter.formatAmount(it, DecimalConfig.Price.NoDecimal) }
                .orEmpty()
        return@remember mutableStateOf(
            value = TextFieldValue(
                text = textFieldValue,
                selection = TextRange(textFieldValue.length),
            ),
        )
    }

    // Keyed on the view model instance, so the effect runs once per filter view model and runs
    // again only if a different instance is passed in.
    LaunchedEffect(filterViewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackPortfolioPositionsTransactionHistoryFilterScreen(),
        )
        filterViewModel.filterBuilder = historyViewModel.filterBuilder
        // The job lives in viewModelScope rather than the effect's scope, so it is not cancelled
        // when this screen leaves composition. Cancelling it before relaunching keeps a single
        // collectFilterForm running per view model.
        filterViewModel.job?.cancel()
        filterViewModel.job = filterViewModel.viewModelScope.launch {
            collectFilterForm(filterViewModel)
        }
    }

    // The field states go in as minAmountState and maxAmountState. fabInColumn follows the
    // keyboard: it is true whenever the IME has a bottom inset. Back pops the navigation stack.
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.filters_header_title),
                menu = { with(BoleroHeaderActions(filterViewModel)) { invoke() } },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = {
            PortfolioHistoryFilterContent(
                paddingValues = it,
                filterViewModel = filterViewModel,
                fabInColumn = keyboardOpen,
                screenControls = controls,
                minAmountState = accountFilter,
                maxAmountState = statusFilter,
                resources = controls.resources,
                historyViewModel = historyViewModel,
            )
        },
    )
}
