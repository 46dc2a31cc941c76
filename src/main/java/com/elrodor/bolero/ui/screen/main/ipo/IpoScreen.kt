/*
 * Builds the IPO overview screen: a scaffold with a titled back-navigating header and a lazy
 * column whose items follow the view model's IPO state. The first time it is composed with a given
 * view model, it records the screen in analytics and then calls init to start loading. It also
 * clears the main view model's nudge state. A Loading state shows one loading item. A Success
 * state shows either the placeholder for an empty list or one tappable row per IPO. Any other
 * state shows nothing. Each row merges its semantics into one spoken label and opens the IPO's
 * detail when tapped.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainViewModel
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.MainDestination

@Composable
fun IpoScreen(
    controls: ScreenControls,
    viewModel: IpoViewModel,
    mainViewModel: MainViewModel,
) {
    // Keyed on the view model, so tracking and init run once per instance instead of on each
    // recomposition; a new view model instance runs both again.
    LaunchedEffect(viewModel) {
        // IPO Overview Tracking
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackIpoOverviewScreen())

        viewModel.init(controls)
    }
    LaunchedEffect(mainViewModel) {
        // Runs once per main view model instance while this screen is in composition, so returning
        // to the screen with the same instance does not clear it again.
        mainViewModel.nudgeState = null
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.ipo_screen_title),
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = {
            LazyColumn(modifier = Modifier.padding(it)) {
                // Reading the state's value inside composition subscribes the list to it, so each
                // state the view model sets rebuilds the items.
                when (val state = viewModel.ipoState.value) {
                    is NetworkDataState.Loading -> item { IpoLoadingItem() }
                    is NetworkDataState.Success -> {
                        val rows = state.data
                        // Without this branch, a successful but empty result would leave the
                        // column blank.
                        if (rows.isEmpty()) {
                            item { IpoPlaceholderTextItem() }
                        } else {
                            // No key is given, so rows are tracked by their position in the list.
                            items(rows) { row ->
                                IpoRow(
                                    ipo = row,
                                    onClick = { controls.navigateToIpoDetail(row) },
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    )
}

@Composable
fun IpoRow(
    ipo: IpoOverviewResponse.Row,
    onClick: () -> Unit,
) {
    // The description is built inside the semantics block, which is not composable, so resources
    // are obtained here in composition and captured.
    val resources = rememberBoleroResources()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // For example, a row with a title and a null price range reads as the stamp label
                // and the title joined by ", ".
                contentDescription = ipo.accessibilityDescription(resources)
            }
    ) {
        // The tile's own semantics are cleared; the merged parent describes the row.
        TileComponent(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .clearAndSetSemantics {},
            onClick = onClick,
        ) {
            // IpoRowImageContent(ipo) is called with the tile's content scope as its argument.
            IpoRowImageContent(ipo)(this)
        }

        // It is declared after the tile, so inside the Box it draws on top of the tile at the
        // top-end corner, inset 16dp from the end.
        BoleroStamp(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp),
            type = BoleroStampType.Informational(true, BoleroStampVersion.LIGHT, null),
            text = { stringResource(R.string.ipo_stamp_label) },
        )
    }
}

/** Opens the detail of the IPO in the row. */
internal fun ScreenControls.navigateToIpoDetail(row: IpoOverviewResponse.Row) {
    // Only the row's iwNotation goes into the route, so the detail destination gets nothing else
    // from the row.
    navController.navigate(MainDestination.Communication.Ipo.Detail(row.iwNotation))
}

/** The row read as one label: the stamp, the title and the price range, where present. */
internal fun IpoOverviewResponse.Row.accessibilityDescription(resources: BoleroResources): String =
    listOfNotNull(resources.getString(R.string.ipo_stamp_label), title, priceRange).joinToString(", ")
