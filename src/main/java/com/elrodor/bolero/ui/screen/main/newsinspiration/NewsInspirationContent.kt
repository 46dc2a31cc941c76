package com.elrodor.bolero.ui.screen.main.newsinspiration

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel

/**
 * Body of the news and inspiration screen: fades between the news and the markets tab.
 */
@Composable
fun NewsInspirationContent(
    selectedTab: MutableState<NewsInspirationTab>,
    screenControls: ScreenControls,
    newsViewModel: NewsViewModel,
    marketsViewModel: MarketsViewModel,
    paddingValues: PaddingValues,
) {
    Crossfade(
        targetState = selectedTab.value,
        modifier = Modifier.fillMaxSize(),
        label = "newsinspiration-screen",
    ) { tab ->
        when (tab) {
            NewsInspirationTab.NEWS -> NewsScreen(screenControls, newsViewModel, paddingValues)
            NewsInspirationTab.MARKETS -> MarketsScreen(screenControls, marketsViewModel, paddingValues)
        }
    }
}
