package com.elrodor.bolero.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.catalog.ui.HeaderActionContent
import app.catalog.ui.NudgeScreenContent
import app.catalog.ui.TabRowScreenContent
import app.catalog.ui.TextItemCard
import coil3.compose.AsyncImage
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.pager.pager
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigation
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

// The catalog entries that KatalogBuilder adds as single screens: the samples that
// ComposableSingletons$KatalogBuilderKt holds (katalogLambda1 to 9), drawn from here.

/** A nudge balloon anchored in the middle of the screen. */
@Composable
fun NudgeCatalog() {
    NudgeScreenContent()
}

/** A header with a fixed sample title and a search action. */
@Composable
fun TopBarCatalog() {
    BoleroHeader(
        content = { Text(text = "Example title", style = BoleroTheme.typography.Title) },
        menu = { with(HeaderActionContent) { invoke() } },
    )
}

/** The five main destinations with their filled and outlined icons; Home is selected. */
@Composable
fun BottomNavigationCatalog() {
    val items = remember {
        listOf(
            BoleroBottomNavigationItem(R.drawable.ic_menu_home_filled, R.drawable.ic_menu_home_outlined, MainDestination.Home(null), ""),
            BoleroBottomNavigationItem(R.drawable.ic_menu_bell_filled, R.drawable.ic_menu_bell_outlined, MainDestination.WatchlistAlerts(), ""),
            BoleroBottomNavigationItem(R.drawable.ic_menu_search_filled, R.drawable.ic_menu_search_outlined, MainDestination.Search, ""),
            BoleroBottomNavigationItem(R.drawable.ic_menu_lightbulb_filled_24x24, R.drawable.ic_menu_lightbulb_outlined_24x24, MainDestination.NewsInspiration(), ""),
            BoleroBottomNavigationItem(R.drawable.ic_menu_portfolio_filled, R.drawable.ic_menu_portfolio_outlined, MainDestination.Communication(), ""),
        )
    }
    BoleroBottomNavigation(
        items = items,
        onMainClick = { },
        isSelected = { index, _ -> index == 0 },
    )
}

/** Three text cards in a pager, starting on the first page. */
@Composable
fun PagerCatalog() {
    val pages = remember { listOf("Page 1", "Page 2", "Page 3") }
    val pagerState = rememberPagerState(initialPage = 0) { pages.size }
    pager(pagerState = pagerState, items = pages) { page ->
        TextItemCard(pages.indexOf(page), page)
    }
}

/** A tab row of two tabs with counters. */
@Composable
fun TabsCatalog() {
    TabRowScreenContent()
}

/** A 96dp progress ring of three values (12400, 2400, 2400), drawn from the smallest. */
@Composable
fun ProgressCatalog() {
    val colors = BoleroTheme.colors
    drawProgressBar(
        modifier = Modifier.height(96.dp).width(96.dp),
        values = listOf(
            ProgressBarValue(12400f, colors.primary),
            ProgressBarValue(2400f, colors.secondary),
            ProgressBarValue(2400f, colors.tertiary),
        ).sortedBy { it.value },
    )
}

/** A remote image cropped to the full width, on the theme background while it loads. */
@Composable
fun CoilImageCatalog() {
    AsyncImage(
        model = "https://images.example/uploads/media/homepage-visual.png",
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .background(BoleroTheme.colors.background, RectangleShape),
        contentScale = ContentScale.Crop,
    )
}
