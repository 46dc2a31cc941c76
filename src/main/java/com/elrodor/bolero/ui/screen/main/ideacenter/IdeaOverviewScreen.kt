/*
 * Builds the idea-center overview screen. On first composition for a view model it logs screen
 * analytics and starts the fetch. It then shows a header with search and settings actions and
 * picks the body from the view model's ideasState. On success it shows a two-column grid with a
 * full-width intro and one tile per idea, while loading it shows six placeholder tiles, and on
 * error it shows an error component. The success and loading branches share the same grid layout
 * through IdeaGrid.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.search.component.InspirationTile

@Composable
public fun IdeasOverviewScreen(
    controls: ScreenControls,
    viewModel: IdeaOverviewViewModel,
) {
    // Keyed on viewModel, so tracking and fetching run once per view model instance and are not
    // repeated on recomposition; passing a different view model restarts the effect.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSearchIdeaCenterOverviewScreen())
        viewModel.fetchIdeas()
    }

    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.idea_center_header),
                menu = {
                    BoleroAction(
                        type = BoleroActionType.Icon(R.drawable.ic_search_loupe, R.string.search_header),
                        color = BoleroHeaderColors.themeColors().iconTint,
                        onClick = { controls.navController.navigate(MainDestination.Search) }
                    )

                    BoleroAction(
                        type = BoleroActionType.Icon(R.drawable.ic_settings_24px, R.string.content_description_open_settings),
                        color = BoleroHeaderColors.themeColors().iconTint,
                        onClick = { controls.navController.navigate(MainDestination.Settings) }
                    )
                }
            )
        },
        content = { contentPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues = contentPadding)) {
                // Reading .value during composition subscribes this body to the state, so every
                // update the view model makes triggers a recomposition. Binding it to data lets
                // the branches smart-cast to reach data.data and data.error.
                when (val data = viewModel.ideasState.value) {
                    is NetworkDataState.Success -> {
                        IdeaGrid {
                            // maxLineSpan equals the column count (2 here), so the intro header
                            // takes a whole row instead of one cell.
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                IdeaOverviewHeader()
                            }
                            // Keys must be unique within the grid, so two ideas with the same uuid
                            // would fail at runtime. Stable keys let tiles keep their identity
                            // when the list changes.
                            items(items = data.data, key = { idea -> idea.uuid }) { idea ->
                                InspirationTile(
                                    title = idea.title,
                                    imageUrl = idea.image,
                                    creationDate = idea.creationDate,
                                    date = idea.date,
                                    onClick = { IdeaDetailOpener(controls, idea).invoke() }
                                )
                            }
                        }
                    }
                    is NetworkDataState.Loading -> IdeaGrid {
                        // A fixed count of six fills three rows of the two-column grid while no
                        // data exists yet.
                        items(count = 6) {
                            IdeaPlaceholderItem()
                        }
                    }
                    is NetworkDataState.Error -> {
                        // error is nullable: when it is null the safe call skips withMessage and
                        // null is passed on. Otherwise the error gets the generic ideas error
                        // string before it is shown.
                        showErrorStateComponent(data.error
                            ?.withMessage(stringResource(R.string.ideas_general_error)),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 24.dp
                                    )
                            )
                    }
                }
            }
        }
    )
}

/**
 * Gives the grid two fixed columns, 16/24 dp outer padding, an 8 dp gap between columns and a 6 dp
 * gap between rows. The grid state is remembered per call site, so the loading and success
 * branches each keep their own scroll position.
 */
@Composable
internal fun IdeaGrid(
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 24.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        content = content
    )
}
