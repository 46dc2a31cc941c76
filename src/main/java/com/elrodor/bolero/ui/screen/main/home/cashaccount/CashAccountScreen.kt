/*
 * Renders the cash tab of the home screen: a title, then either an empty-balance panel or the
 * per-currency balances, then a movements header with an optional free-brokerage voucher and the
 * available cash, and finally a list of follow-up actions. CashAccountScreen merges the home
 * summary with the view model's account and history states and picks an error, loading or content
 * layout from the result. The helper composables below only receive loaded data and callbacks.
 * Navigation builds AuthMethodsNavAction or MultiLambda objects from controls and invokes them,
 * and permission flags are collected as Compose state so a change recomposes the buttons that
 * depend on them.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.zipTriple
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormat
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormatAction
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.AvailableCashForOrders
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.CashAccountFreeBrokerageVoucher
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.CashAccountTotalComponent
import app.lambdas.MultiLambda
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountAvailableSheet
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.isLargeFontScale

/**
 * padding is applied first in every branch, with the screen's own spacing inside it; notifyScroll
 * is called when the list moves off its top position.
 */
@Composable
fun CashAccountScreen(
    controls: ScreenControls,
    homeViewModel: HomeViewModel,
    viewModel: CashAccountViewModel,
    padding: PaddingValues,
    notifyScroll: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // derivedStateOf turns the pixel offset into a Boolean, so readers recompose only when it
    // crosses zero, not on every scrolled pixel; e.g. offsets 0, 5 and 40 change it once, from
    // false to true.
    val hasScrolled by remember {
        derivedStateOf {
            scrollState.value > 0
        }
    }

    val hasCreateAccountPermission =
        viewModel.hasCreateAccountPermission.collectAsState()
    // Keyed on the Boolean, this effect restarts only when it changes, so notifyScroll runs once
    // each time the list leaves the top; scrolling back to 0 restarts it with false and does
    // nothing.
    LaunchedEffect(hasScrolled) {
        if (hasScrolled) {
            notifyScroll()
        }
    }

    // Keyed on the view model, so the screen-view event and the refresh run when the screen enters
    // composition or gets a new view model, not on each recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashScreen())
        viewModel.refresh(controls)
    }
    // The Success branch reads first as the portfolio summary, second as the balances and third as
    // the flag for the add-cash action.
    val state = zipTriple(
        homeViewModel.summaryState,
        viewModel.accountState.value,
        viewModel.historyState.value
    )

    when (state) {
        is NetworkDataState.Error -> {
            // The outer padding is applied first and the 16dp inset inside it, in the same order
            // as the loading state below.
            showErrorStateComponent(
                state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            // Padding placed before verticalScroll keeps the outer insets fixed, while the inner
            // 16dp/24dp padding scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val cashAccountData = state.data.first
                val cashAccountBalancesResponse = state.data.second
                val showAddCashAction = state.data.third

                // Marked as a heading so accessibility services can jump to it; the movements
                // title further down is hidden from them instead.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    text = stringResource(R.string.category_cash_screen_title),
                    style = BoleroTheme.typography.headline,
                )

                // Exact comparison with 0.0, so only a total of exactly zero shows the empty
                // panel, with the currency and a formatted zero; 0.01 or a negative total shows
                // the full balances.
                if (cashAccountBalancesResponse.totalAmount.value == 0.0) {
                    CashAccountEmptyPanel(
                        modifier = Modifier.then(Modifier),
                        totalAmount = cashAccountBalancesResponse.totalAmount.value,
                        defaultCurrency = cashAccountBalancesResponse.defaultClientCurrency,
                        onCta = {
                            // The cash account itself (the first commit's CASH_ACCOUNT): its movements, History.
                            AuthMethodsNavAction(controls, 29)()
                        },
                    )
                } else {
                    CashAccountBalances(controls, cashAccountBalancesResponse, viewModel)
                }
                // Free brokerage is read outside the merged state, so its loading or failure never
                // blocks the screen; when asSuccess yields null, the header receives null and
                // skips the voucher.
                val freeBrokerageResponse =
                    viewModel.freeBrokerageState.value.asSuccess()

                // The info callback opens CashAccountAvailableSheet in a sheet, passing it the
                // lambda's argument, controls and the view model; the brokerage callback builds
                // the same navigation action as the optimize-cash entry below.
                CashAccountHeader(
                    modifier = Modifier,
                    freeBrokerageResponse = freeBrokerageResponse?.data,
                    cashAccountData = cashAccountData,
                    onOpenAvailableCashInfo = {
                        controls.dialogController.showSheet(false) { CashAccountAvailableSheet(it, controls, viewModel) }
                    },
                    onOpenFreeBrokerage = {
                        AuthMethodsNavAction(controls, 27)()
                    }

                )

                // listOfNotNull drops actions whose condition is false, so the doormat holds one
                // to three entries: subtract needs the create-account permission, add needs the
                // third merged value, and optimize cash is always present.
                BoleroDoormat(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.category_cash_not_what_you_were_looking_for_title),
                    actions = listOfNotNull(
                        if (hasCreateAccountPermission.value) {
                            BoleroDoormatAction(
                                R.drawable.ic_substract,
                                stringResource(R.string.category_cash_subtract_cash_action),
                                onClick = {
                                    AuthMethodsNavAction(controls, 26)()
                                }
                            )
                        } else {
                            null
                        },
                        if (showAddCashAction) {
                            BoleroDoormatAction(
                                R.drawable.ic_add,
                                stringResource(R.string.category_cash_add_cash_action),
                                onClick = {
                                    AuthMethodsNavAction(controls, 28)()
                                }
                            )
                        } else {
                            null
                        },
                        BoleroDoormatAction(
                            R.drawable.ic_percent_tag,
                            stringResource(R.string.category_cash_optimize_cash_action),
                            onClick = {
                                AuthMethodsNavAction(controls, 27)()
                            }
                        ),
                    )
                )

                // Extra space after the doormat so the last action does not sit flush with the end
                // of the scrolled content.
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }

}

/**
 * Lays out a balance tile for each entry of data and, when there are more than four entries, a
 * centered see-all action; as a ColumnScope extension it can align that action within the caller's
 * Column.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.CashAccountItems(
    data: List<CashAccountBalancesResponse.Balance>?,
    defaultCurrency: String,
    tileContentOnClick: MultiLambda,
    onSeeAvailableCash: () -> Unit,
) {
    // A null list draws nothing at all, including no see-all action.
    data ?: return
    val horizontalGap = 8.dp

    // Compact compose components when on large font-scale
    val maxItemsInEachRow = if (isLargeFontScale()) 1 else Int.MAX_VALUE
    // With maxItemsInEachRow at 1, every tile wraps onto its own line; Int.MAX_VALUE leaves
    // wrapping to the available width alone.
    FlowRow(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(horizontalGap),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        maxItemsInEachRow = maxItemsInEachRow
    ) {
        CurrencyBalanceRow(
            data,
            defaultCurrency,
            tileContentOnClick
        )
    }

    // The see-all action appears only above four balances, e.g. 5 rows show it and 4 do not, and
    // its click is forwarded to onSeeAvailableCash.
    if (data.size > 4) {
        Spacer(modifier = Modifier.size(16.dp))
        BoleroAction(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            type = BoleroActionType.Text(
                text = stringResource(R.string.category_cash_list_see_all_action)
            ),
            onClick = { onSeeAvailableCash() }
        )
    }
}

/**
 * The opt-in is needed for invisibleToUser in the semantics below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CashAccountHeader(
    modifier: Modifier = Modifier,
    freeBrokerageResponse: CashAccountFreeBrokerageResponse?,
    cashAccountData: PortfolioSummaryResponse,
    onOpenAvailableCashInfo: () -> Unit,
    onOpenFreeBrokerage: () -> Unit,
) {
    Column(
        modifier = modifier.padding(vertical = 32.dp),
    ) {
        // The title is still drawn on screen but hidden from accessibility services.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { invisibleToUser() },
            text = stringResource(R.string.category_cash_movements_header),
            style = BoleroTheme.typography.headline,
        )
        // The voucher and its spacer appear only when a response exists with a positive count and
        // a positive amount, e.g. total 3 with totalAmount 0.0 hides it; the 16dp gap before the
        // available cash stays either way.
        freeBrokerageResponse.takeIf {
            it != null && it.total > 0 && it.totalAmount > 0.0
        }?.let {
            Spacer(modifier = Modifier.size(16.dp))
            CashAccountFreeBrokerageVoucher(it, onOpenFreeBrokerage)
        }
        Spacer(modifier = Modifier.size(16.dp))
        AvailableCashForOrders(modifier = Modifier
            .fillMaxWidth(),
            data = cashAccountData,
            onClick = onOpenAvailableCashInfo)
    }

}

/**
 * Draws the non-empty state: the total card with its actions, then the per-currency tiles with a
 * see-all link.
 */
@Composable
fun ColumnScope.CashAccountBalances(
    controls: ScreenControls,
    balancesResponse: CashAccountBalancesResponse,
    viewModel: CashAccountViewModel,
) {
    // Collected as state so a permission change recomposes the total card and shows or hides its
    // secondary button.
    val hasConvertCurrencyPermission = viewModel.hasConvertCurrencyPermission.collectAsState()
    Spacer(modifier = Modifier.size(16.dp))
    // At a large font scale the total card stacks its parts vertically instead of side by side.
    CashAccountTotalComponent(
        modifier = Modifier
            .fillMaxWidth(),
        orientation = if (isLargeFontScale()) Orientation.VERTICAL else Orientation.HORIZONTAL,
        showSecondaryButton = hasConvertCurrencyPermission.value,
        response = balancesResponse,
        actions = CashAccountActions(controls, 1),
        navAction = AuthMethodsNavAction(controls, 24),
    )
    Spacer(modifier = Modifier.size(16.dp))

    // If rows.value is null, CashAccountItems returns early and only the total card remains.
    CashAccountItems(
        data = balancesResponse.rows.value,
        defaultCurrency = balancesResponse.defaultClientCurrency,
        tileContentOnClick = MultiLambda(controls, 15, balancesResponse),
        onSeeAvailableCash = {
            AuthMethodsNavAction(controls, 25)()
        })
}

/**
 * A tappable panel for a zero total, showing the client's default currency next to the formatted
 * amount; a tap anywhere on the panel triggers onCta.
 */
@Composable
fun CashAccountEmptyPanel(
    modifier: Modifier = Modifier,
    totalAmount: Number,
    defaultCurrency: String,
    onCta: () -> Unit,
) {
    PanelComponent(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        padding = PaddingValues(16.dp),
        containerColor = BoleroTheme.colors.panelBackground,
        bordered = false,
        onClick = onCta,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the currency label take the leftover width, so the amount stays
            // pinned to the end of the row.
            Text(modifier = Modifier.weight(1f), text = defaultCurrency, style = BoleroTheme.typography.body)
            // Formatted with the price decimal settings; this is the same value the caller
            // compared with zero.
            Text(text = AmountFormatter.formatAmount(totalAmount, DecimalConfig.Price), style = BoleroTheme.typography.body)
        }
    }
}
