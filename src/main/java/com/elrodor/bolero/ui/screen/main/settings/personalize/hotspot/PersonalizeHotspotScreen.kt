/*
 * Shows a tabbed screen for choosing and ordering hotspot insights. The screen composable builds
 * one tab per PersonalizeHotspotTab entry and keeps the selected tab across recreation. On first
 * launch it tracks the screen, hands the controls to the view model and fetches insights; it
 * fetches again on each tab change. The content composable renders the view model's insights state
 * as a loading view, an error view, or a draggable list with a Confirm button.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabs
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun PersonalizeHotspotContent(
    controls: ScreenControls,
    tab: PersonalizeHotspotTab,
    model: PersonalizeHotspotViewModel,
) {
    // Reading the state value here recomposes this function whenever the view model publishes
    // Loading, Success or Error.
    when (val insightsState = model.insightsState.value) {
        is NetworkDataState.Success -> {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The loaded data is copied into a snapshot list once, without keys, so edits
                // survive recomposition and the copy is not rebuilt while this branch stays
                // composed.
                val mutableInsights = remember { insightsState.data.toMutableStateList() }

                fun selectionChangedCheck(): Boolean {
                    val currentSelection = mutableInsights
                        .filter { it.active }
                        .map { it.id }
                        .toSet()

                    return currentSelection != (insightsState as? NetworkDataState.Success)
                        ?.data
                        ?.filter { it.active }
                        ?.map { it.id }
                        ?.toSet()
                }

                // Confirming is only possible once the selection differs from the loaded one.
                val shouldConfirm by remember {
                    // Wrapped in remember so the derived state is created once and only
                    // recalculates when the state it reads changes.
                    derivedStateOf(SelectionChangedCheck(mutableInsights, insightsState))
                }

                // The column gets the same mutable copy that Confirm sends later, so whatever it
                // holds at tap time is what gets submitted.
                BoleroDragAndDropLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 24.dp, bottom = 72.dp),
                    dataList = mutableInsights,
                    isItemDraggable = { it.isCompliantInsight.not() },
                    itemTitleFormatter = InsightTitleFormatter.instance,
                    headerItem = { TabHeaderItem(tab) },
                )

                BoleroFloatingActionButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.BottomCenter),
                    fabType = BoleroFabType.Text(BoleroButtonType.PRIMARY, stringResource(R.string.action_confirm), null),
                    fabEnabled = shouldConfirm,
                    onClick = {
                        model.confirmInsightSelection(
                            tab = tab,
                            controls = controls,
                            insights = mutableInsights.toList(),
                        )
                    },
                )
            }
        }

        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            )
        }

        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = insightsState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            )
        }
    }
}

@Composable
fun PersonalizeHotspotScreen(
    controls: ScreenControls,
    viewModel: PersonalizeHotspotViewModel,
    tab: PersonalizeHotspotTab,
) {
    val boleroResources = BoleroResources(LocalContext.current)
    // The tab labels are resolved only on the first composition, in the same order as the entries.
    // This lets ordinal and index map to each other.
    val orderedTabs = remember {
        PersonalizeHotspotTab.entries.map { tab ->
            BoleroTabItem(
                label = boleroResources.getString(tab.title),
            )
        }
    }

    // The tab passed in is used only as the starting value; afterwards the saved selection wins,
    // including after recreation.
    val currentTab = rememberSaveable {
        mutableStateOf(tab)
    }

    // Keyed on the view model, so this block runs once for each view model instance; controls are
    // assigned before the first fetch.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackHotspotPersonalizeScreen())
        viewModel.controls = controls
        viewModel.fetchInsights(currentTab.value)
    }

    BoleroScaffold(
        topBar = {
            BoleroTabs(
                tabItems = orderedTabs,
                selectedTabIndex = currentTab.value.ordinal,
                onTabSelected = { index ->
                    currentTab.value = PersonalizeHotspotTab.entries[index]
                    viewModel.fetchInsights(currentTab.value)
                },
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            ) {
                // The content is called again with the new tab after each selection.
                PersonalizeHotspotContent(controls, currentTab.value, viewModel)
            }
        },
    )
}
