/*
 * Chooses between the search results screen and the discover screen according to whether the view
 * model reports that it is searching. Both screens fill the available size and take the outer
 * paddingValues. Only discover also gets contentPadding, the discover view model and a news
 * navigation action built from the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultScreen

@Composable
internal fun SearchContent(
    searchViewModel: SearchViewModel,
    controls: ScreenControls,
    contentPadding: PaddingValues,
    discoverViewModel: SearchDiscoverViewModel,
    paddingValues: PaddingValues
) {

    if (searchViewModel.isSearching()) {
        // Results get only paddingValues, so contentPadding is not applied while searching.
        SearchResultScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues), controls = controls, model = searchViewModel
        )
    } else {
        SearchDiscoverScreen(
            controls = controls, modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(contentPadding),
            searchViewModel = searchViewModel, discoverViewModel = discoverViewModel,
            navAction = BreakfastNewsNavAction(controls, 9)
        )
    }
}
