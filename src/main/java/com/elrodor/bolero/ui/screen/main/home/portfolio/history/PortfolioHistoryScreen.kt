/*
 * Shows a portfolio's transaction history as a paged list under a header with a back button.
 * PortfolioHistoryScreen logs the screen to analytics and starts the first fetch only when the
 * view model does not already hold a Success state. It passes one LazyListState to both the paging
 * handler and the list content, so load-more requests follow the list that is actually on screen.
 * PortfolioHistoryRow draws one transaction as a clickable block, which screen readers hear as a
 * single description.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun PortfolioHistoryScreen(controls: ScreenControls, viewModel: PortfolioHistoryViewModel) {
    // The same state goes to LazyListHandler and the content, so both see the same scroll
    // position.
    val listState = rememberLazyListState()

    // The effect is keyed on the view model, so it runs once for each view model instance and not
    // on every recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioPositionsTransactionHistoryScreen())

        // A state that is already Success is kept, so coming back to this screen shows the loaded
        // pages instead of fetching again.
        if (viewModel.portfolioHistoryState.value !is NetworkDataState.Success) {
            viewModel.fetchHistory()
        }
    }
    LazyListHandler(
        listState = listState,
        0,
        onLoadMore = viewModel::requestMoreHistory
    )

    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.common_transactions_title),
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
    ) {
        // The content with the filter button (and the rows' empty state) lays the list out in the scaffold's padding.
        PortfolioHistoryContent(viewModel, listState, controls)(it)
    }
}

/**
 * Null details and null dates become empty text, so a row still renders when either is missing.
 */
@Suppress("LAMBDA_IS_NOT_LAST_PARAMETER")
@Composable
internal fun PortfolioHistoryRow(
    details: String?,
    value: Double,
    valueCurrency: String?,
    date: Long?,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the ripple keeps its press state across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.getColors().ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics {
                // One description joins details and date with a space. The child Texts clear their
                // own semantics, so the values are not read twice.
                contentDescription = "${details.orEmpty()} ${date?.let { DateFormatter.formatDate(it) }.orEmpty()}"
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f gives the details all the width the price leaves over, which keeps
            // the price at the end of the row.
            Text(
                Modifier.weight(1f).clearAndSetSemantics { },
                details.orEmpty(),
                style = BoleroTheme.getTypography().text.body,
                maxLines = 3
            )

            // Only a strictly positive amount gets the "+" label and the positive colour. For
            // example, 12.5 shows "+" in green, while 0 or -3 get no label and the primary text
            // colour.
            PriceDisplay(
                value = { value },
                label = if (value > 0) "+" else "",
                currency = { valueCurrency.orEmpty() },
                color = if (value > 0) BoleroTheme.getColors().positive
                else BoleroTheme.getColors().textPrimary,
                style = BoleroTheme.getTypography().priceDisplay.medium.regular
            )
        }

        // A null date gives an empty caption line, but the line is still laid out below the row.
        Text(
            Modifier.clearAndSetSemantics { },
            date?.let { DateFormatter.formatDate(it) }.orEmpty(),
            style = BoleroTheme.getTypography().text.caption
                .copy(color = BoleroTheme.getColors().textSecondary)
        )
    }
}
