/*
 * Shows the loaded breakfast-news topic as a full-size vertical lazy list. An instance holds the
 * loaded state, view model, screen controls, coroutine scope and scroll state, and is called like
 * a composable function. Those values, plus the fixed count 4, go to SliderContentLambda, which
 * builds the list's items.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.slider.SliderContentLambda
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope

class BreakfastNewsListContent(
    private val dataState: NetworkDataState.Success<NewsTopicDetailResponse>,
    private val viewModel: BreakfastNewsViewModel,
    private val controls: ScreenControls,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Vertical padding sits on the modifier and shrinks the list's viewport, while horizontal
        // padding is content padding that insets the items. Items are then spaced 8 dp apart.
        LazyColumn(
            content = SliderContentLambda(dataState, viewModel, controls, scope, scrollState, 4),
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        )
    }
}
