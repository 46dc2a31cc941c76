/*
 * Draws the search filter screen: a type heading, a chip row of security types, a filter section
 * picked by the builder's type, and a search button placed either inline or floating at the
 * bottom. Everything reads the view model's builder, and nothing is drawn while it is null. A chip
 * tap goes through SearchFilterTypeHandler, which changes the builder's type. When the type index
 * changes, the scroll effect restarts, and the next composition picks the matching filter section.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyListState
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
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfContent
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultContent
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.CoroutineScope

class SearchFilterContent(
    private val viewModel: SearchFilterViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val showBottomButton: Boolean,
    private val searchViewModel: SearchViewModel,
    private val controls: ScreenControls,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The early return leaves the screen empty until the view model holds a builder. Every
        // branch below shares this one non-null builder.
        val builder = viewModel.builder ?: return
        // Runs on the first composition and again whenever the list state or the selected type
        // index changes. Each restart cancels a scroll still running, so the chip row ends on the
        // latest choice.
        LaunchedEffect(listState, builder.securityTypeIndex) {
            scrollToFilterStart(listState, builder)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // The whole column scrolls with its own remembered state. listState belongs only to
            // the chip row, so the two scroll positions stay separate.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .semantics { heading() },
                    text = stringResource(R.string.screen_search_filter_type),
                    style = BoleroTheme.typography.title,
                )
                Spacer(modifier = Modifier.height(8.dp))
                ChipRow(
                    typeState = listState,
                    filter = builder,
                    onChipSelected = SearchFilterTypeHandler(controls, builder, viewModel),
                )
                Spacer(modifier = Modifier.height(24.dp))
                val securityType = builder.securityType
                // Branches are tried in order: ETF, then TURBO, then OPTION only while
                // optionsAvailable is true. Any other type, a null type, or OPTION with
                // optionsAvailable false gets the default fields.
                when {
                    securityType == SecurityType.ETF -> {
                        SearchFilterEtfContent(controls, viewModel)
                    }
                    builder.securityType == SecurityType.TURBO -> {
                        SearchFilterTurboContent(controls, viewModel)
                    }
                    builder.securityType == SecurityType.OPTION && viewModel.optionsAvailable.value -> {
                        OptionContactWarning(Modifier.weight(1f), controls = controls)
                    }
                    else -> {
                        SearchFilterDefaultContent(controls, viewModel)
                    }
                }
                // The inline button comes after whichever section was chosen, aligned to the end,
                // and it also appears below the option warning.
                if (showBottomButton) {
                    Spacer(modifier = Modifier.height(24.dp))
                    SearchFab(
                        Modifier
                            .align(Alignment.End)
                            .padding(horizontal = 24.dp),
                        filter = builder,
                        viewModel = viewModel,
                        searchViewModel = searchViewModel,
                        controls = controls,
                    )
                }
                Spacer(Modifier.height(72.dp))
            }

            // Without the inline button, the search button floats at the bottom of the screen
            if (!showBottomButton && (builder.securityType != SecurityType.OPTION || !viewModel.optionsAvailable.value)) {
                // This condition is the negation of the warning branch. So with no inline button,
                // the floating one is left out exactly while the option warning is shown.
                SearchFab(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(24.dp),
                    filter = builder,
                    viewModel = viewModel,
                    searchViewModel = searchViewModel,
                    controls = controls,
                )
            }
        }
    }
}

/**
 * Brings the chip of the builder's selected type into view in the type row.
 */
suspend fun scrollToFilterStart(listState: LazyListState, builder: SearchFilterBuilder) {
    // Jumps to the index without animation and suspends until it is done.
    listState.scrollToItem(builder.securityTypeIndex)
}
