/*
 * Builds the ETF part of the search filter screen with Jetpack Compose. SearchFilterEtfContent
 * makes sure the view model's etfController has data, then hands off to EtfFilterContent.
 * EtfFilterContent draws one chip per ETF type and the main and extra filter fields that the
 * selected type's filterConfig lists. Selections and chip taps change state only through
 * model.apply, using a lambda that edits the filter builder's etfBuilder, while the screen reads
 * from model.builder?.etfBuilder. Performance and net expense ratio also get minimum and maximum
 * text inputs and a range slider, and their validate functions decide when the typed bounds are
 * pushed into the controller through SearchFilterHelper.applyRangeInputs.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.slider.BoleroRangeSliderComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.component.SearchSelectField
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch

/**
 * Entry point for the ETF tab. It starts a load when needed and then shows a loading view, an
 * error view, or the filter content, based on etfController.dataState.value, which it reads during
 * composition.
 */
@Composable
fun ColumnScope.SearchFilterEtfContent(
    screenControls: ScreenControls,
    searchFilterViewModel: SearchFilterViewModel
) {
    // The effect is keyed only on the view model. It runs when this content first enters
    // composition and again only if a different view model instance is passed, so a new
    // screenControls passed with the same view model is not stored again.
    LaunchedEffect(searchFilterViewModel) {
        searchFilterViewModel.etfController.apply {
            // The controls are stored before reload() is called, so they are already on the
            // controller when the reload starts.
            this.screenControls = screenControls

            // Any state other than Success starts a reload, including Loading and Error. Data that
            // already loaded successfully is reused, for example when the user comes back to this
            // tab.
            if (dataState.value !is NetworkDataState.Success) {
                reload()
            }
        }
    }

    // Only the Success branch shows the filter. Loading fills the area with a padded spinner
    // state, and Error shows the error component built from state.error.
    when (val state = searchFilterViewModel.etfController.dataState.value) {
        is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        is NetworkDataState.Error -> showErrorStateComponent(
            error = state.error,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )

        is NetworkDataState.Success -> EtfFilterContent(searchFilterViewModel, screenControls)
    }
}

/**
 * Draws the filter controls for the currently selected ETF type. Text edits go to the model's edit
 * functions, slider drags go straight to the builder, and every selection change goes through
 * model.apply.
 */
@Composable
fun EtfFilterContent(
    model: SearchFilterViewModel,
    screenControls: ScreenControls
) {
    val context = LocalContext.current

    // The resource helper is created once per Context and used by the labelMappers below to turn
    // filter entries into display labels.
    val resources = remember(context) { BoleroResources(context = context) }
    // With no ETF builder yet, the function returns before emitting anything, so the whole section
    // stays blank rather than showing partial content.
    val builder = model.builder?.etfBuilder ?: return

    // Starts the chip row one item before the selected type so the chip to its left peeks in. If
    // the selected index is 3, dec() gives 2. Indices 0 and 1, and a type missing from the list
    // (-1), all give a value of 0 or less, which takeIf turns into null, so the row falls back to
    // 0. The value applies only when the list state is first remembered.
    val chipListState = rememberLazyListState(
        initialFirstVisibleItemIndex = builder.etfTypes.indexOf(builder.etfType).dec().takeIf { it > 0 } ?: 0
    )

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics { heading() },
        text = stringResource(R.string.filter_etf_filter_levels_title),
        style = BoleroTheme.typography.sectionTitle
    )

    Spacer(modifier = Modifier.height(8.dp))

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = chipListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each chip is keyed by its type's name, so selecting a chip keeps item identity and
        // scroll position stable when the row recomposes.
        items(builder.etfTypes, key = { it.name }) { etfType ->
            BoleroChip(
                text = stringResource(etfType.labelRes),
                selected = builder.etfType == etfType,
                onClick = {
                    model.apply(
                        applyFilter = {
                            it.etfBuilder.apply {
                                // The lambda edits it.etfBuilder, the builder that model.apply
                                // passes in, not the captured builder. The type is set first so
                                // the next three calls see the new type.
                                this.etfType = etfType
                                // After a type switch, the config defaults, the ranges and then
                                // the inputs are refreshed in this order. Reordering them would
                                // run a step against state the previous step has not updated yet.
                                applyConfigDefaults()
                                syncRanges()
                                syncInputs()
                            }
                        }
                    )
                }
            )
        }
    }

    Spacer(modifier = Modifier.height(24.dp))

    // Each main section is drawn only when the selected type's config lists it. The on-screen
    // order comes from the order of the if blocks below, not from the order of the list.
    val mainFilters = builder.etfType.filterConfig.main
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (mainFilters.contains(EtfType.FilterConfig.Main.REGION)) {
            // Each select field writes the user's picked entries into the matching filter field's
            // chosen through model.apply. The region, sector, type and duration fields differ only
            // in the field edited, the label mapper, the texts and the tracking name.
            SearchSelectField(
                screenControls = screenControls,
                selectField = builder.filter.region,
                onSelectionChanged = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                filter.region.chosen = it
                            }
                        }
                    )
                },
                labelMapper = { resources.etfRegionLabel(it) },
                headline = stringResource(R.string.filter_etf_filter_region_title),
                description = stringResource(R.string.filter_etf_filter_region_description),
                trackingInfo = AnalyticsScreen.TrackSearchEtfRegionScreen(
                    when (builder.etfType) {
                        // Each when gives one analytics screen name per ETF type. Because the when
                        // is used as an argument value it must be exhaustive, so a new EtfType
                        // value needs a branch in every one of these blocks.
                        EtfType.SHARE -> "search_etf_share_region"
                        EtfType.BOND -> "search_etf_bond_region"
                        EtfType.COMMODITIES -> "search_etf_commodities_region"
                        EtfType.OTHER -> "search_etf_other_region"
                    }
                )
            )
        }

        // The sector selection follows the same pattern as region, with etfSectorLabel turning
        // sector entries into text.
        if (mainFilters.contains(EtfType.FilterConfig.Main.SECTOR)) {
            SearchSelectField(
                screenControls = screenControls,
                selectField = builder.filter.sector,
                onSelectionChanged = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                filter.sector.chosen = it
                            }
                        }
                    )
                },
                labelMapper = { resources.etfSectorLabel(it) },
                headline = stringResource(R.string.filter_etf_filter_sector_title),
                description = stringResource(R.string.filter_etf_filter_sector_description),
                trackingInfo = AnalyticsScreen.TrackSearchEtfSectorScreen(
                    when (builder.etfType) {
                        EtfType.SHARE -> "search_etf_share_sector"
                        EtfType.BOND -> "search_etf_bond_sector"
                        EtfType.COMMODITIES -> "search_etf_commodities_sector"
                        EtfType.OTHER -> "search_etf_other_sector"
                    }
                )
            )
        }

        // The labels for this field come from etfTypeLabel, which maps the entries of filter.type.
        // The chip row above labels the EtfType values themselves through labelRes.
        if (mainFilters.contains(EtfType.FilterConfig.Main.TYPE)) {
            SearchSelectField(
                screenControls = screenControls,
                selectField = builder.filter.type,
                onSelectionChanged = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                filter.type.chosen = it
                            }
                        }
                    )
                },
                labelMapper = { resources.etfTypeLabel(it) },
                headline = stringResource(R.string.filter_etf_filter_type_title),
                description = stringResource(R.string.filter_etf_filter_type_description),
                trackingInfo = AnalyticsScreen.TrackSearchEtfTypeScreen(
                    when (builder.etfType) {
                        EtfType.SHARE -> "search_etf_share_type"
                        EtfType.BOND -> "search_etf_bond_type"
                        EtfType.COMMODITIES -> "search_etf_commodities_type"
                        EtfType.OTHER -> "search_etf_other_type"
                    }
                )
            )
        }

        // The duration selection goes into filter.duration. Whether it is shown depends only on
        // the DURATION flag in the selected type's main config.
        if (mainFilters.contains(EtfType.FilterConfig.Main.DURATION)) {
            SearchSelectField(
                screenControls = screenControls,
                selectField = builder.filter.duration,
                onSelectionChanged = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                filter.duration.chosen = it
                            }
                        }
                    )
                },
                labelMapper = { resources.etfDurationLabel(it) },
                headline = stringResource(R.string.filter_etf_filter_duration_title),
                description = stringResource(R.string.filter_etf_filter_duration_description),
                trackingInfo = AnalyticsScreen.TrackSearchEtfDurationScreen(
                    when (builder.etfType) {
                        EtfType.SHARE -> "search_etf_share_duration"
                        EtfType.BOND -> "search_etf_bond_duration"
                        EtfType.COMMODITIES -> "search_etf_commodities_duration"
                        EtfType.OTHER -> "search_etf_other_duration"
                    }
                )
            )
        }

        // Performance is the only main field that is nullable here, so every access below uses ?.
        // and is skipped when the field is null.
        if (mainFilters.contains(EtfType.FilterConfig.Main.PERFORMANCE)) {
            // The entries are sorted by name and written back to the builder on every composition
            // of this block. The select list therefore shows them alphabetically, whatever order
            // they arrived in.
            builder.filter.performance?.entries = builder.filter.performance?.entries?.sortedBy { it.name }

            SearchSelectField(
                screenControls = screenControls,
                selectField = builder.filter.performance,
                onSelectionChanged = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                // Every performance change is followed by updateComplexButtonText,
                                // so the button text is rebuilt from the new chosen list in the
                                // same model.apply call.
                                filter.performance?.chosen = it
                                updateComplexButtonText()
                            }
                        }
                    )
                },
                onClearSelection = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                // Clearing everything sets chosen to an empty list rather than
                                // null, and the button text is then refreshed to match.
                                filter.performance?.chosen = emptyList()
                                updateComplexButtonText()
                            }
                        }
                    )
                },
                onClearSpecificItems = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                // Here it is the list the select field passes after some items are
                                // removed. That list replaces chosen as a whole.
                                filter.performance?.chosen = it
                                updateComplexButtonText()
                            }
                        }
                    )
                },
                onDismiss = {
                    model.apply(
                        applyFilter = { filterBuilder ->
                            filterBuilder.etfBuilder.apply {
                                // Dismissing the selector changes no selection. It only refreshes
                                // the button text through model.apply.
                                updateComplexButtonText()
                            }
                        }
                    )
                },
                labelMapper = { resources.etfPerformanceLabel(it) },
                content = {
                    PerformanceContent(
                        builder = builder,
                        model = model
                    )
                },
                headline = stringResource(R.string.filter_etf_filter_performance_title),
                description = stringResource(R.string.filter_etf_filter_performance_description),
                trackingInfo = AnalyticsScreen.TrackSearchEtfYieldScreen(
                    when (builder.etfType) {
                        EtfType.SHARE -> "search_etf_share_yield"
                        EtfType.BOND -> "search_etf_bond_yield"
                        EtfType.COMMODITIES -> "search_etf_commodities_yield"
                        EtfType.OTHER -> "search_etf_other_yield"
                    }
                )

            )
        }
    }

    Spacer(modifier = Modifier.height(24.dp))

    // The extra filters get their own column with an advanced heading. Nothing is drawn, not even
    // the heading, when the selected type's config lists no extras.
    val extraFilters = builder.etfType.filterConfig.extra
    if (extraFilters.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.semantics { heading() },
                text = stringResource(R.string.filter_etf_advanced_title),
                style = BoleroTheme.typography.groupTitle
            )

            // Long and short selections go into filter.longShort. Like the other extra fields,
            // this one has a headline but no description.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.LONG_SHORT)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.longShort,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.longShort.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfLongShortLabel(it) },
                    headline = stringResource(R.string.filter_etf_filter_long_short_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfLongShortScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_longshort"
                            EtfType.BOND -> "search_etf_bond_longshort"
                            EtfType.COMMODITIES -> "search_etf_commodities_longshort"
                            EtfType.OTHER -> "search_etf_other_longshort"
                        }
                    )
                )
            }

            // No labelMapper is passed here, so SearchSelectField uses its default for that
            // parameter to label currency entries.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.CURRENCY)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.currency,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.currency.chosen = it
                                }
                            }
                        )
                    },
                    headline = stringResource(R.string.filter_etf_filter_currency_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfCurrencyScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_currency"
                            EtfType.BOND -> "search_etf_bond_currency"
                            EtfType.COMMODITIES -> "search_etf_commodities_currency"
                            EtfType.OTHER -> "search_etf_other_currency"
                        }
                    )
                )
            }


            // The PHYSIC_SYNTHETIC flag controls the field backed by filter.replication, whose
            // entries are labelled by etfReplicationLabel.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.PHYSIC_SYNTHETIC)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.replication,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.replication.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfReplicationLabel(it) },
                    headline = stringResource(R.string.filter_etf_physic_synthetic_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfReplicationScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_replication"
                            EtfType.BOND -> "search_etf_bond_replication"
                            EtfType.COMMODITIES -> "search_etf_commodities_replication"
                            EtfType.OTHER -> "search_etf_other_replication"
                        }
                    )
                )
            }

            // Issuer selection also passes no labelMapper, so issuer entries are labelled by
            // SearchSelectField's default.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.ISSUER)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.issuer,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.issuer.chosen = it
                                }
                            }
                        )
                    },
                    headline = stringResource(R.string.filter_etf_filter_isssuer_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfIssuerScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_issuer"
                            EtfType.BOND -> "search_etf_bond_issuer"
                            EtfType.COMMODITIES -> "search_etf_commodities_issuer"
                            EtfType.OTHER -> "search_etf_other_issuer"
                        }
                    )
                )
            }

            // Active and passive choices go into filter.activePassive, labelled through
            // etfActivePassiveLabel.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.ACTIVE_PASSIVE)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.activePassive,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.activePassive.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfActivePassiveLabel(it) },
                    headline = stringResource(R.string.filter_etf_active_passive_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfActivePassiveScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_activepassive"
                            EtfType.BOND -> "search_etf_bond_activepassive"
                            EtfType.COMMODITIES -> "search_etf_commodities_activepassive"
                            EtfType.OTHER -> "search_etf_other_activepassive"
                        }
                    )
                )
            }

            // Strategy choices are written into filter.strategy through model.apply, like the
            // other select fields.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.STRATEGY)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.strategy,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.strategy.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfStrategyLabel(it) },
                    headline = stringResource(R.string.filter_etf_strategy_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfStrategyScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_strategy"
                            EtfType.BOND -> "search_etf_bond_strategy"
                            EtfType.COMMODITIES -> "search_etf_commodities_strategy"
                            EtfType.OTHER -> "search_etf_other_strategy"
                        }
                    )
                )
            }

            // The DIVIDEND_POLICY flag shows the field backed by filter.dividend.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.DIVIDEND_POLICY)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.dividend,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.dividend.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfDividendLabel(it) },
                    headline = stringResource(R.string.filter_etf_dividend_policy_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfDividendScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_dividend"
                            EtfType.BOND -> "search_etf_bond_dividend"
                            EtfType.COMMODITIES -> "search_etf_commodities_dividend"
                            EtfType.OTHER -> "search_etf_other_dividend"
                        }
                    )
                )
            }

            // Leverage choices go into filter.leverage, labelled through etfLeverageLabel.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.LEVERAGED)) {
                SearchSelectField(
                    screenControls = screenControls,
                    selectField = builder.filter.leverage,
                    onSelectionChanged = {
                        model.apply(
                            applyFilter = { filterBuilder ->
                                filterBuilder.etfBuilder.apply {
                                    filter.leverage.chosen = it
                                }
                            }
                        )
                    },
                    labelMapper = { resources.etfLeverageLabel(it) },
                    headline = stringResource(R.string.filter_etf_leverage_title),
                    trackingInfo = AnalyticsScreen.TrackSearchEtfLeverageScreen(
                        when (builder.etfType) {
                            EtfType.SHARE -> "search_etf_share_leverage"
                            EtfType.BOND -> "search_etf_bond_leverage"
                            EtfType.COMMODITIES -> "search_etf_commodities_leverage"
                            EtfType.OTHER -> "search_etf_other_leverage"
                        }
                    )
                )
            }

            // The net expense ratio block is drawn last in the extra column, with free inputs and
            // a slider instead of a select field.
            if (extraFilters.contains(EtfType.FilterConfig.Extra.NET_EXPENSE_RATIO)) {
                NetExpenseRatioContent(
                    builder = builder,
                    screenControls = screenControls,
                    model = model
                )
            }
        }
    }
}

/**
 * Draws the minimum and maximum inputs and the range slider for performance, bound to the
 * builder's third and fourth input and range state.
 */
@Composable
fun PerformanceContent(
    builder: SearchFilterEtfBuilder,
    model: SearchFilterViewModel
) {
    val resources = rememberBoleroResources()
    // A null performance field and an empty selection both end the function here, so the inputs
    // and slider appear only once at least one performance entry is selected.
    val selectedItems = builder.filter.performance?.selectedEntries
    if (selectedItems.isNullOrEmpty()) return
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The third input holds the minimum percentage. While the user types, onValidate
            // checks it with complete = false. Pressing Done runs the full check in
            // validatePerformanceInput.
            decimalInput(
                modifier = Modifier.weight(1f),
                value = builder.thirdInput,
                onTextChange = model::editThirdInput,
                label = stringResource(R.string.filter_etf_filter_minimum_title),
                suffix = "%",
                onValidate = { builder.validateThirdRange(resources, complete = false) },
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { validatePerformanceInput(builder, resources, model) }),
                error = builder.filter.performanceRange != null
            )

            // The fourth input holds the maximum percentage. It uses the same Done action as the
            // minimum field, so pressing Done in either field runs the same validation and apply
            // path.
            decimalInput(
                modifier = Modifier.weight(1f),
                value = builder.fourthInput,
                onTextChange = model::editFourthInput,
                label = stringResource(R.string.filter_etf_filter_maximum_title),
                suffix = "%",
                onValidate = { builder.validateFourthRange(resources, complete = false) },
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { validatePerformanceInput(builder, resources, model) }),
                error = builder.filter.performanceRange != null
            )
        }
        // The display labels come from the filter's performanceRange min and max, formatted with a
        // % suffix. A null range passes null to formatAmount. Dragging the slider only moves the
        // builder's range state through modifyPerformanceRange. The typed inputs reach the
        // controller only when applyFilter runs.
        BoleroRangeSliderComponent(
            fromDisplayValue = SearchFilterHelper.formatAmount(builder.filter.performanceRange?.minMaxRange?.from, suffix = "%"),
            toDisplayValue = SearchFilterHelper.formatAmount(builder.filter.performanceRange?.minMaxRange?.to, suffix = "%"),
            fromPosition = builder.fourthRange.value,
            toPosition = builder.thirdRange.value,
            onPositionChange = { _, from, to ->
                builder.modifyPerformanceRange(fromPosition = from, toPosition = to)
            },
            applyFilter = {
                val controller = model.etfController
                SearchFilterHelper.applyRangeInputs(
                    minInput = builder.thirdInput,
                    maxInput = builder.fourthInput,
                    range = controller.filterBuilder.etfBuilder.filter.performanceRange,
                    onMinInputChange = { controller.updatePerformanceFrom(it) },
                    onMaxInputChange = { controller.updatePerformanceTo(it) },
                    onResetRange = { controller.resetPerformanceRange() }
                )
            }
        )
    }
}

/**
 * Called from the Done action of either performance input, so changes reach the controller without
 * moving the slider.
 */
fun validatePerformanceInput(
    builder: SearchFilterEtfBuilder,
    resources: BoleroResources,
    model: SearchFilterViewModel
) {
    // The check is validateThirdRange with complete = true. A null result counts as valid. Any
    // other result skips the apply and leaves the controller's range unchanged.
    val error = builder.validateThirdRange(resources, complete = true)
    if (error == null) {
        val controller = model.etfController
        // Passes the current min and max text and the controller's performanceRange to
        // applyRangeInputs, which picks among the three controller callbacks.
        SearchFilterHelper.applyRangeInputs(
            minInput = builder.thirdInput,
            maxInput = builder.fourthInput,
            range = controller.filterBuilder.etfBuilder.filter.performanceRange,
            onMinInputChange = { controller.updatePerformanceFrom(it) },
            onMaxInputChange = { controller.updatePerformanceTo(it) },
            onResetRange = { controller.resetPerformanceRange() }
        )
    }
}

/**
 * Draws the net expense ratio heading, the minimum and maximum inputs, and an optional slider,
 * bound to the builder's first and second input and range state.
 */
@Composable
fun ColumnScope.NetExpenseRatioContent(
    builder: SearchFilterEtfBuilder,
    screenControls: ScreenControls,
    model: SearchFilterViewModel
) {
    // One requester is attached to the whole column, so focusing either input scrolls the entire
    // block, slider included, into view rather than just the field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend function, so the focus callbacks start it in this
    // composition-bound scope. The scope is cancelled when this content leaves composition.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val resources = rememberBoleroResources()

    Column(
        modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.semantics { heading() },
                text = stringResource(R.string.filter_etf_net_expense_ratio_title),
                style = BoleroTheme.typography.sectionTitle
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                decimalInput(
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged {
                            // Only gaining focus starts a scroll. Losing focus, such as after
                            // clearFocus on Done, does nothing.
                            if (it.isFocused) {
                                scope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        },
                    value = builder.firstInput,
                    onTextChange = model::editFirstInput,
                    label = stringResource(R.string.filter_etf_net_expense_ratio_minimum),
                    suffix = "%",
                    onValidate = { builder.validateFirstRange(resources, complete = false) },
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        validateTerInput(screenControls, builder, resources, model)
                    })
                )

                decimalInput(
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged {
                            if (it.isFocused) {
                                scope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        },
                    value = builder.secondInput,
                    onTextChange = model::editSecondInput,
                    label = stringResource(R.string.filter_etf_net_expense_ratio_maximum),
                    suffix = "%",
                    onValidate = { builder.validateSecondRange(resources, complete = false) },
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        validateTerInput(screenControls, builder, resources, model)
                    })
                )
            }
        }

        // The slider is drawn only when the filter has a netExpenseRatio. The text inputs above
        // are shown even when it is null.
        builder.filter.netExpenseRatio?.let {
            BoleroRangeSliderComponent(
                fromDisplayValue = SearchFilterHelper.formatAmount(it.minMaxRange?.from, suffix = "%"),
                toDisplayValue = SearchFilterHelper.formatAmount(it.minMaxRange?.to, suffix = "%"),
                fromPosition = builder.secondRange.value,
                toPosition = builder.firstRange.value,
                onPositionChange = { _, from, to ->
                    builder.modifyNetExpenseRatioRange(fromPosition = from, toPosition = to)
                },
                applyFilter = {
                    val controller = model.etfController
                    SearchFilterHelper.applyRangeInputs(
                        minInput = builder.firstInput,
                        maxInput = builder.secondInput,
                        range = controller.filterBuilder.etfBuilder.filter.netExpenseRatio,
                        onMinInputChange = { controller.updateNetExpenseRatioFrom(it) },
                        onMaxInputChange = { controller.updateNetExpenseRatioTo(it) },
                        onResetRange = { controller.resetNetExpenseRatioRange() }
                    )
                }
            )
        }

        // The bottom spacer sits inside the bring-into-view column, so scrolling to a focused
        // input also shows this gap below the slider.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Shared Done handler for both net expense ratio inputs. It records analytics and then applies the
 * typed bounds if the check passes.
 */
fun validateTerInput(
    screenControls: ScreenControls,
    builder: SearchFilterEtfBuilder,
    resources: BoleroResources,
    model: SearchFilterViewModel
) {
    // The event is tracked before validation, so every Done press is counted, including ones whose
    // input then fails the check.
    screenControls.analyticsProvider.track(
        analyticsEvent =
            AnalyticsEvent.SearchEtfTerEvent()
    )

    // The check is validateFirstRange with complete = true. Only a null result leads to
    // applyRangeInputs, with the first input as the minimum and the second as the maximum.
    val error = builder.validateFirstRange(resources, complete = true)
    if (error == null) {
        val controller = model.etfController
        SearchFilterHelper.applyRangeInputs(
            minInput = builder.firstInput,
            maxInput = builder.secondInput,
            range = controller.filterBuilder.etfBuilder.filter.netExpenseRatio,
            onMinInputChange = { controller.updateNetExpenseRatioFrom(it) },
            onMaxInputChange = { controller.updateNetExpenseRatioTo(it) },
            onResetRange = { controller.resetNetExpenseRatioRange() }
        )
    }
}
