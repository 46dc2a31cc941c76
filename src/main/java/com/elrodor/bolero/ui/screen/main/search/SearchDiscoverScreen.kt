/*
 * Builds the search discover page: a heading, a two-by-two grid of security-type tiles, a titled
 * ideas section and a horizontal lane whose content follows the loading state held by
 * SearchDiscoverViewModel. SearchDiscoverScreen lays out the page and routes each tile tap through
 * a SearchCallbacks built from the search view model and screen controls. It sends each idea tap
 * to IdeaDetailOpener. On first composition it calls setDiscoverVisible(true) on the search view
 * model's filter builder. SearchTile wraps TileComponent so every category tile is exposed to
 * accessibility as a heading.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaDetailOpener
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.screen.main.search.component.InspirationSwimLane
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun SecurityTypeButtons(modifier: Modifier, callbacks: SearchCallbacks) {
    // Four tiles sit in two rows, and each tap passes its own SecurityType to the callbacks, so a
    // tile's position here decides which type it opens.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest tile, and fillMaxHeight on each
        // tile stretches the shorter one to match, so one-line and two-line titles still give
        // tiles of equal height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal weights split the width left after the 8 dp spacer evenly between the two
            // tiles; for example, a 328 dp wide row gives each tile 160 dp.
            SearchTile(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = true),
                title = stringResource(SecurityType.SHARE.labelRes),
                onClick = { callbacks.invoke(SecurityType.SHARE) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            SearchTile(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = true),
                title = stringResource(SecurityType.ETF.labelRes),
                onClick = { callbacks.invoke(SecurityType.ETF) }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchTile(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = true),
                title = stringResource(SecurityType.TURBO.labelRes),
                onClick = { callbacks.invoke(SecurityType.TURBO) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The fund tile takes its title from a search-specific string instead of
            // SecurityType.FUND.labelRes, but still passes SecurityType.FUND to the callbacks.
            SearchTile(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, fill = true),
                title = stringResource(R.string.search_search_funds),
                onClick = { callbacks.invoke(SecurityType.FUND) }
            )
        }
    }
}

@Composable
fun SearchTile(modifier: Modifier, title: String, onClick: () -> Unit) {
    // The heading semantics let screen readers move from one category tile to the next, and
    // fillMaxWidth fills whatever width the caller's weight assigns.
    TileComponent(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                heading()
            },
        content = { TileTextContent(title) },
        onClick = onClick
    )
}

@Composable
fun SearchDiscoverScreen(
    controls: ScreenControls,
    modifier: Modifier,
    searchViewModel: SearchViewModel,
    discoverViewModel: SearchDiscoverViewModel,
    navAction: BreakfastNewsNavAction
) {
    // Because the key is a constant, this runs once when the screen enters composition and not on
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = true) {
        searchViewModel.filterBuilder.setDiscoverVisible(true)
    }
    // verticalScroll comes before padding, so the 24 dp top gap sits inside the scrolled content
    // and scrolls away with it.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp).semantics {
                heading()
            },
            text = stringResource(R.string.search_select_category),
            style = BoleroTheme.typography.sectionTitle
        )
        // The SearchCallbacks is not remembered, so a new instance is created on each
        // recomposition of this screen.
        SecurityTypeButtons(
            modifier = Modifier.fillMaxWidth(),
            SearchCallbacks(
                searchViewModel,
                controls,
                0
            )
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The view-all action passes navAction straight to the title group, so the caller decides
        // where the full list opens.
        BoleroTitleGroup(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(R.string.search_project_bolero),
            style = BoleroTheme.typography.sectionTitle,
            action = TitleGroupAction(
                label = stringResource(R.string.action_view_all),
                onClick = navAction
            )
        )
        // Reading ideasState.value during composition subscribes this screen to it, so each state
        // the view model publishes recomposes this section into the matching branch; on success
        // each tapped idea opens through a new IdeaDetailOpener built with the screen controls.
        when (val ideaState = discoverViewModel.ideasState.value) {
            is NetworkDataState.Error -> Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(id = R.string.base_loading_error),
                style = BoleroTheme.typography.body.regular.copy(
                    color = BoleroTheme.colors.error
                )
            )

            NetworkDataState.Loading -> {
                // Placeholder items shown while the ideas are loading
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    userScrollEnabled = false
                ) {
                    // Exactly three placeholders are drawn and scrolling is disabled, so the row
                    // stays still until real ideas arrive; each placeholder receives the item
                    // scope and its index, 0 to 2.
                    items(3) {
                        InspirationSwimLanePlaceholder(this, it)
                    }
                }
            }

            is NetworkDataState.Success -> InspirationSwimLane(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                ideasList = ideaState.data,
                onClick = { idea -> IdeaDetailOpener(controls, idea).invoke() }
            )
        }
    }
}
