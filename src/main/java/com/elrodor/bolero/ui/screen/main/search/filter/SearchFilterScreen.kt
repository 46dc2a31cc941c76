/*
 * Lets the user edit a search filter on a separate copy of the search screen's filter, then hand
 * that copy back to be applied. On entry, an effect builds the copy from the search view model's
 * builder and stores it on the filter view model. It also creates the default, ETF and turbo
 * controllers on that same copy, starts observing the result count and loads the selected
 * controller. A second effect records an analytics screen whenever the selected security type
 * changes. The top bar closes the screen or resets the filter, and reset also scrolls the type
 * chips back to the builder's index. SearchFab shows the live result count and applies the copy;
 * ChipRow lists selectable security types; OptionContactWarning shows a warning with a contact
 * action.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.ShowEmptyState
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfController
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultController
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboController
import com.elrodor.bolero.util.AnnotationUtil
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.coroutines.launch

/**
 * Needs both view models: the search view model supplies the starting filter and later receives
 * the edited one, while the filter view model holds the working copy, its controllers and the
 * result count.
 */
@Composable
fun SearchFilterScreen(
    controls: ScreenControls,
    searchViewModel: SearchViewModel,
    viewModel: SearchFilterViewModel
) {
    // This scope lives as long as the composition, so work started from click handlers, such as
    // the reset scroll, is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both view models, so if either instance changes the copy, the controllers and the
    // count observation are all rebuilt from the current search filter.
    LaunchedEffect(viewModel, searchViewModel) {
        // The filter screen edits a deep copy of the search screen's filter
        val source = searchViewModel.filterBuilder
        val filter = SearchFilterBuilder()
        filter.searchText = source.searchText
        filter.securityType = source.securityType

        val sourceEtf = source.etfBuilder
        val etfCopy = SearchFilterEtfBuilder()
        etfCopy.etfType = sourceEtf.etfType
        val json = SerializerUtil.json
        // Encoding and then decoding builds a new SearchEtfFilter with no objects shared with the
        // source, so edits made here reach the search screen only through applyFilter.
        val etfFilterJson = json.encodeToString(SearchEtfFilter.serializer(), sourceEtf.filter)
        etfCopy.filter = json.decodeFromString(SearchEtfFilter.serializer(), etfFilterJson)
        etfCopy.chargesRange = sourceEtf.chargesRange
        etfCopy.selectedChargesRange = sourceEtf.selectedChargesRange
        etfCopy.chargesMinText = sourceEtf.chargesMinText
        etfCopy.chargesMaxText = sourceEtf.chargesMaxText
        etfCopy.sizeRange = sourceEtf.sizeRange
        etfCopy.selectedSizeRange = sourceEtf.selectedSizeRange
        etfCopy.sizeMinText = sourceEtf.sizeMinText
        etfCopy.sizeMaxText = sourceEtf.sizeMaxText
        filter.etfBuilder = etfCopy

        val sourceTurbo = source.turboBuilder
        val turboCopy = SearchFilterTurboBuilder()
        // The same round trip gives the turbo filter its own instance, separate from the search
        // screen's.
        val turboFilterJson = json.encodeToString(SearchTurboFilter.serializer(), sourceTurbo.filter)
        turboCopy.filter = json.decodeFromString(SearchTurboFilter.serializer(), turboFilterJson)
        turboCopy.leverageRange = sourceTurbo.leverageRange
        turboCopy.selectedLeverageRange = sourceTurbo.selectedLeverageRange
        turboCopy.leverageMinText = sourceTurbo.leverageMinText
        turboCopy.leverageMaxText = sourceTurbo.leverageMaxText
        turboCopy.distanceRange = sourceTurbo.distanceRange
        turboCopy.selectedDistanceRange = sourceTurbo.selectedDistanceRange
        turboCopy.distanceMinText = sourceTurbo.distanceMinText
        turboCopy.distanceMaxText = sourceTurbo.distanceMaxText
        filter.turboBuilder = turboCopy

        val sourceDefault = source.defaultBuilder
        val defaultCopy = SearchFilterDefaultBuilder()
        defaultCopy.selections = sourceDefault.selections
        filter.defaultBuilder = defaultCopy

        // The builder is set first, and all three controllers get the same filter instance, so an
        // edit through any controller changes the one copy held in viewModel.builder.
        viewModel.builder = filter
        val accountProvider = viewModel.accountProvider
        val requestHandler = viewModel.serviceRequestHandler
        viewModel.defaultController = SearchFilterDefaultController(requestHandler, accountProvider, filter)
        viewModel.etfController = SearchFilterEtfController(requestHandler, filter)
        viewModel.turboController = SearchFilterTurboController(requestHandler, filter)
        // This runs in the effect's scope, so the collection is cancelled when this effect
        // restarts or the screen leaves composition.
        launch {
            // launch returns at once, so loadSelectedController below runs without waiting for
            // this collection to end.
            viewModel.observeResultCount()
        }
        viewModel.loadSelectedController()
    }

    // remember keeps one derivedStateOf across recompositions, and the effect below reads only its
    // value, so it restarts only when the type itself changes.
    val filterType = remember {
        derivedStateOf { viewModel.builder?.securityType }
    }
    // Keyed on the type, so each change records one screen: switching from ETF to TURBO tracks the
    // turbo screen once, and recomposing with the same type tracks nothing; null stands for all
    // types.
    LaunchedEffect(filterType.value) {
        when (filterType.value) {
            null -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchAllFiltersScreen())
            SecurityType.STOCK -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchShareScreen())
            SecurityType.ETF -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchEtfFiltersScreen())
            SecurityType.BOND -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchBondScreen())
            SecurityType.TURBO -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchTurboScreen())
            SecurityType.WARRANT -> controls.analyticsProvider.track(AnalyticsScreen.TrackSearchWarrantScreen())
            else -> Unit
        }
    }

    // The first effect runs after the first composition, so if the builder isn't set yet the chip
    // row starts at index 0.
    val typeState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.builder?.securityTypeIndex ?: 0
    )

    val density = LocalDensity.current
    // A bottom IME inset above zero means the keyboard is showing; the content uses this to decide
    // where the search button goes.
    val imeVisible = WindowInsets.ime.getBottom(density) > 0
    BoleroScaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TextButton(onClick = { controls.navigationController.navigateBack() }) {
                    Text(stringResource(R.string.general_close))
                }
                // The scroll reads the builder after resetFilter, so it targets the reset type's
                // index; it runs in a coroutine because animateScrollToItem suspends.
                TextButton(onClick = {
                    viewModel.resetFilter()
                    coroutineScope.launch {
                        viewModel.builder?.let { typeState.animateScrollToItem(it.securityTypeIndex) }
                    }
                }) {
                    Text(stringResource(R.string.search_filter_reset))
                }
            }
        },
        content = { padding ->
            // The body (type chips, the chosen type's filters and the search button, inline while the
            // keyboard is up) is the screen's content class.
            SearchFilterContent(viewModel, coroutineScope, typeState, imeVisible, searchViewModel, controls)(padding)
        }
    )
}

/**
 * The button label and spinner depend on both the builder's active filter count and the view
 * model's result count.
 */
@Composable
fun SearchFab(
    modifier: Modifier,
    filter: SearchFilterBuilder,
    viewModel: SearchFilterViewModel,
    searchViewModel: SearchViewModel,
    controls: ScreenControls
) {
    // A non-null active filter count shows the count label, singular only when the count is
    // exactly 1; a null result count leaves the number empty. A null active filter count shows the
    // plain search label.
    val text = if (filter.activeFilterCount != null) {
        stringResource(
            if (viewModel.resultCount.value == 1L) R.string.search_results_result else R.string.search_results_results,
            viewModel.resultCount.value?.toString().orEmpty()
        )
    } else {
        stringResource(R.string.bolero_post_search)
    }
    // The spinner appears while the result count is null and the active filter count is anything
    // but 0, including null. For example, 2 active filters with no count yet shows it, and 0
    // active filters never does.
    BoleroFloatingActionButton(
        modifier = modifier,
        fabConfig = BoleroFabType.Text(
            buttonType = BoleroButtonType.PRIMARY,
            text = text,
            badge = null
        ),
        icon = if (viewModel.resultCount.value == null && filter.activeFilterCount != 0) {
            { CircularProgressIndicator() }
        } else null,
        onClick = {
            searchViewModel.applyFilter(filter)
        }
    )
}

/**
 * Stateless: the selected chip comes from filter.securityType, and taps are only passed to
 * onChipSelected, so the caller must update the builder.
 */
@Composable
fun ChipRow(
    typeState: LazyListState,
    filter: SearchFilterBuilder,
    onChipSelected: (SecurityType?) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = typeState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The cast lets the list hold null, which shows the all-types label. Keys come from
        // toString, so a null entry gets the key "null" and each type needs a distinct string.
        items(filter.securityTypes as List<SecurityType?>, key = { it.toString() }) { type ->
            BoleroChip(
                text = type?.labelRes()?.let { stringResource(it) }
                    ?: stringResource(R.string.search_filter_type_all),
                selected = filter.securityType == type,
                onClick = { onChipSelected(type) }
            )
        }
    }
}

@Composable
fun OptionContactWarning(
    modifier: Modifier,
    controls: ScreenControls,
) {
    // The context is read during composition because the click lambda below isn't composable and
    // can't read LocalContext itself.
    val context = LocalContext.current
    ShowEmptyState(
        modifier = modifier.padding(16.dp),
        config = BoleroEmptyStateComponentType.Default(
            illustration = R.drawable.ic_warning,
            title = stringResource(R.string.search_filter_option_empty_header),
            description = AnnotationUtil.rememberStringResourceAnnotated(R.string.search_filter_option_empty_body),
            action = stringResource(R.string.search_filter_option_empty_action),
            actionClickListener = { controls.navigationController.openContact(context) },
            descriptionAnnotatedTextClickCallback = object : DefaultAnnotatedTextClickCallback() {
                // Links in the description open the external-link warning dialog with the tapped
                // URL instead of being opened directly.
                override fun onTextClick(url: String) {
                    controls.dialogController.showExternalLinkWarning(url)
                }
            }
        )
    )
}
