/*
 * Combines two NetworkDataState values from NewsViewModel with zip and draws a horizontal row that
 * depends on the combined state. On Success, the row content comes from AllocationSemanticsAction,
 * which is given the zipped state, the list state holder, the screen controls and the context.
 * While Loading, OffsetLambda provides content for three loading items. Any other state, Error
 * included, draws nothing. Both drawn branches use the same 164dp height, padding and spacing, so
 * the layout keeps its size when loading turns into success, and each branch ends with a 32dp
 * spacer.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import ui.tabs.OffsetLambda

/**
 * The MutableState<LazyListState> is only passed through, to both the loaded and the loading row
 * content.
 */
internal class CurrencyTileContent(
    private val viewModel: NewsViewModel,
    private val state: MutableState<LazyListState>,
    private val screenControls: ScreenControls,
    private val context: Context,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // Only the type of the zipped result picks the branch, and in the Success case the same
        // zipped value is handed on unchanged.
        when (
            val zipState = viewModel.breakfastState.value.zip(
                viewModel.bolerTopicsState.value,
            )
        ) {
            is NetworkDataState.Success -> {
                // The trailing 7 goes to AllocationSemanticsAction positionally, after the named
                // arguments, and is passed unchanged. This content object is rebuilt on every
                // recomposition.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(164.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = AllocationSemanticsAction(
                        state = zipState,
                        listState = state,
                        screenControls = screenControls,
                        context = context,
                        7,
                    ),
                )

                Spacer(
                    modifier = Modifier.height(32.dp),
                )
            }

            is NetworkDataState.Loading -> {
                // remember(state) keeps one OffsetLambda for as long as the same state holder is
                // passed in, so the loading content is not rebuilt on each recomposition.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(164.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(state) { OffsetLambda(loadingCount = 3, listState = state) },
                )

                Spacer(
                    modifier = Modifier.height(32.dp),
                )
            }

            else -> Unit
        }
    }
}
