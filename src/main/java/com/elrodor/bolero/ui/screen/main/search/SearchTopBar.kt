package com.elrodor.bolero.ui.screen.main.search

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.lambdas2.DispatchLambda
import com.elrodor.bolero.ui.component.layout.header.search.BoleroSearchHeader
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher

/**
 * The search screen's header: the search field bound to the view model's query. Typing goes to
 * onSearchValueChange, the back arrow to the back dispatcher, focus changes to SearchCallbacks.
 */
@Composable
internal fun SearchTopBar(
    controls: ScreenControls,
    viewModel: SearchViewModel,
    focusRequester: FocusRequester,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
    BoleroSearchHeader(
        value = viewModel.filterBuilder.searchText,
        isActive = viewModel.isSearching(),
        focusRequester = focusRequester,
        lambdaDispatcher = LambdaDispatcher(5, onBackPressedDispatcher),
        searchCallbacks = SearchCallbacks(viewModel, controls, 1),
        dispatchLambda = DispatchLambda(11, viewModel),
    )
}
