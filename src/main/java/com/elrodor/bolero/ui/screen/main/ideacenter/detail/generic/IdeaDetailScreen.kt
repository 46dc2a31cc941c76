/*
 * Hosts the detail screen for one idea uuid: a tab app bar over a crossfade that shows either the
 * list tab or the updates tab. A launched effect collects the idea provider's state and copies the
 * matching idea's title and publications flag into IdeaDetailViewModel. Both tabs read the title
 * through IdeaDetailTitleProvider, and the app bar gets the whole view model. The selected tab
 * survives recreation through rememberSaveable, while the tab items are built once per
 * composition.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailPublicationsScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel
import com.elrodor.bolero.data.state.asSuccess

@Composable
fun IdeaDetailScreen(
    controls: ScreenControls,
    viewModel: IdeaDetailViewModel,
    listViewModel: IdeaDetailListViewModel,
    updatesViewModel: IdeaDetailUpdatesViewModel,
    ideaUuid: String,
) {
    // Holds an IdeaDetailTab value rather than a number, starting at the first declared entry.
    val selectedTabIndex = rememberSaveable { mutableStateOf(IdeaDetailTab.entries[0]) }

    val tabs = remember {
        IdeaDetailTab.entries.map {
            // Each tab gets its own warning state, initially null, which BoleroTabItem receives
            // along with the localized label.
            val warning = mutableStateOf<String?>(null)
            BoleroTabItem(controls.resources.getString(it.labelRes), warning)
        }
    }

    // Keyed on the view model. It observes the list value, so the title and flag are set
    // whenever the list loads or changes.
    LaunchedEffect(viewModel) {
        viewModel.ideaProvider.state.collect { state ->
            // Only update the title and flag once the idea list has been loaded
            val ideas = state.asSuccess()?.data ?: return@collect
            // If the loaded list has no idea with this uuid, the title is set to an empty string
            // and the flag to false, so earlier values are not kept.
            val idea = ideas.firstOrNull { it.uuid == ideaUuid }
            viewModel.ideaTitle.value = idea?.title ?: ""
            viewModel.isFlagged.value = idea?.hasPublications == true
        }
    }

    BoleroScaffold(
        topBar = {
            IdeaDetailTabAppBar(
                controls = controls,
                viewModel = viewModel,
                tabs = tabs,
                selectedTabIndex = selectedTabIndex,
            )
        }, content = { paddings ->
            Crossfade(
                targetState = selectedTabIndex.value,
                modifier = Modifier.fillMaxSize().padding(paddings),
                label = "screen",
            ) {
                when (it) {
                    IdeaDetailTab.List -> IdeaDetailListScreen(controls, listViewModel, ideaUuid, IdeaDetailTitleProvider(viewModel, 0))
                    IdeaDetailTab.Updates -> IdeaDetailPublicationsScreen(controls, updatesViewModel, ideaUuid, IdeaDetailTitleProvider(viewModel, 1))
                }
            }
        }
    )
}
