/*
 * Shows a cash account's movement history as a paged, scrollable list whose rows open a movement's
 * detail when tapped. CashAccountHistoryScreen tracks the screen, fetches the history when it is
 * not already loaded, and builds each row from model.rows with CashAccountHistoryRow.
 * CashAccountHistoryItem draws the same row from an untyped value, so the list and any other
 * history builder render movements identically. Row taps and the filter button hand control to
 * action objects built from controls.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

/**
 * Hosts the history list inside the scaffold; state and model are shared by the pagination handler
 * and the list so both act on the same scroll position and rows.
 */
@Composable
fun CashAccountHistoryScreen(
    controls: ScreenControls,
    model: CashAccountHistoryViewModel
) {
    // The list state is created once and kept across recompositions; LazyListHandler and the
    // LazyColumn must receive this same instance.
    val state = rememberLazyListState()
    // Track the screen and load the history unless it has already been loaded
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashHistoryScreen())
        // The effect is keyed on model, so it runs again only for a new model instance; an already
        // successful history is reused instead of refetched.
        if (model.historyState.value !is NetworkDataState.Success) model.fetchHistory()
    }

    // The pagination state is passed as a lambda, so the handler reads the model's current value
    // whenever it needs it rather than a copy taken here.
    LazyListHandler(state, 0) { model.paginationState }

    // The filter button's badge text is the active filter count only when it is above zero; with
    // no active filters, null is passed and no count is shown.
    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 15).invoke(currentComposer, 0) },
        // The filter button of the history's older form (CashAccountHistoryContent.kt): index 10 opens the filter.
        floatingActionButton = {
            BoleroFloatingActionButton(
                type = BoleroFabType.TextWithIcon(BoleroButtonType.SECONDARY, stringResource(R.string.filters), R.drawable.filter,
                    model.filterBuilder.activeFilterCount.value.takeIf { it > 0 }?.toString()),
                onClick = CashAccountActions(controls, 10),
            )
        },
    ) {
        // The scaffold's padding keeps the list clear of the top bar and the floating button.
        LazyColumn(modifier = Modifier.padding(it), state = state) {
            // Rows are keyed by movementId, so remembered row state stays with its movement as the
            // list grows; LazyColumn throws if two rows share an id.
            items(model.rows, key = { row -> row.movementId }) { row ->
                CashAccountHistoryRow(
                    title = row.transactionType,
                    amount = row.amount.value,
                    subtitle = row.amount.currency,
                    date = row.transactionDate,
                    onRowPressed = CashAccountDetailClickAction(controls, model, row)
                )
            }
        }
    }
}

/**
 * Draws one movement: title and signed amount side by side, with an optional date caption below,
 * all inside one tappable area.
 */
@Composable
private fun CashAccountHistoryRow(
    title: String?,
    amount: Double,
    subtitle: String,
    date: Long?,
    onRowPressed: CashAccountDetailClickAction
) {
    Column(
        Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple)
            ) {
                onRowPressed()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =  Modifier,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The weight gives the title whatever width the amount leaves, wrapping up to three
            // lines, so the amount is never squeezed.
            Text(
                modifier = Modifier.weight(1f, fill = true),
                text = title ?: "",
                style = BoleroTheme.typography.text.body,
                maxLines = 3,
            )
            // Only a strictly positive amount gets the plus prefix and the positive color: 12.5
            // shows as +12.5 in positive color, while 0.0 and -3.0 get no prefix and the primary
            // text color.
            val prefix = if (amount > 0.0) "+" else ""
            val style = BoleroTheme.typography.priceDisplay.medium.regular
            val color = BoleroTheme.colors.textPrimary
            val colorUpdated = if (amount > 0) BoleroTheme.colors.positive else color
            PriceDisplay(
                value = { amount },
                label = prefix,
                style = style,
                currency = { subtitle },
                color = colorUpdated
            )
        }
        // A null date omits the caption line entirely instead of showing an empty one.
        if (date != null) {
            Text(
                text = DateFormatter.formatDate(date, false),
                style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.textSecondary)
            )
        }
    }
}

/** One movement of the history list, as the history list builders show it: tapping it opens its detail. */
@Composable
fun CashAccountHistoryItem(row: Any?, controls: ScreenControls, viewModel: CashAccountHistoryViewModel) {
    // Callers must pass a CashAccountHistoryResponse.Row; any other value, null included, makes
    // this cast throw.
    val item = row as com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse.Row
    CashAccountHistoryRow(
        title = item.transactionType,
        amount = item.amount.value,
        subtitle = item.amount.currency,
        date = item.transactionDate,
        onRowPressed = CashAccountDetailClickAction(controls, viewModel, item)
    )
}
