/*
 * Renders the news and inspiration destination of the main navigation graph. It decodes the route
 * arguments from the back-stack entry and gets market and news view models scoped to that entry.
 * It then shows NewsInspirationScreen, opening the tab whose path equals the decoded startPath.
 * Controls and padding come from the constructor and are passed through unchanged.
 */
package com.elrodor.bolero.ui.screen.main

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationTab
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel

class NewsInspirationDestinationContent(
    val controls: ScreenControls,
    val padding: PaddingValues,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Falls back to an empty Bundle so decodeArguments always gets a non-null source.
        val arguments = backStackEntry.arguments ?: Bundle()
        // Each declared argument name is paired with its NavType, which decoding uses to read that
        // key from the bundle.
        val argumentTypes = backStackEntry.destination.arguments.mapValues { it.value.type }
        val args = MainDestination.NewsInspiration.serializer().decodeArguments(arguments, argumentTypes)

        // Both view models are scoped to this back-stack entry, so they survive recomposition and
        // are cleared when the entry leaves the stack.
        val marketsViewModel: MarketsViewModel = hiltViewModel(backStackEntry)
        val newsViewModel: NewsViewModel = hiltViewModel(backStackEntry)
        // A startPath that matches no NewsInspirationTab opens the first tab.
        NewsInspirationScreen(
            screenControls = controls,
            containerPaddingValues = padding,
            marketsViewModel = marketsViewModel,
            newsViewModel = newsViewModel,
            initialTab = NewsInspirationTab.entries.firstOrNull { it.path == args.startPath } ?: NewsInspirationTab.entries.first(),
        )
    }
}
