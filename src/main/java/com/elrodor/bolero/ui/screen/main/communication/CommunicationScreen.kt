package com.elrodor.bolero.ui.screen.main.communication

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun CommunicationScreen(
    controls: ScreenControls,
    containerPaddingValues: PaddingValues,
    viewModel: CommunicationViewModel,
    initialTabPosition: CommunicationTab,
) {
    val context = LocalContext.current
    val state = rememberSaveable { mutableStateOf(initialTabPosition) }
    val communicationProvider = viewModel.communicationProvider
    val unreadCount = communicationProvider.inboxCountFlow.collectAsState(initial = 0L)
    val unreadCAs = communicationProvider.corporateActionCountFlow.collectAsState(initial = 0L)
    val tabs = remember {
        BoleroResources(context).let { resources ->
            CommunicationTab.entries.map {
                BoleroTabItem(
                    label = resources.getString(it.labelRes),
                    count = when (it) {
                        CommunicationTab.Inbox -> unreadCount
                        CommunicationTab.CorporateActions -> unreadCAs
                    },
                )
            }
        }
    }

    LaunchedEffect(viewModel) {
        viewModel.controls = controls
        viewModel.job?.cancel()
        viewModel.job = viewModel.viewModelScope.launch {
            viewModel.init()
        }
    }
    BoleroScaffold(
        modifier = Modifier.padding(containerPaddingValues),
        topBar = {
            CommunicationTabsContent(
                items = tabs,
                selectedTab = state,
            )
        },
        content = { values ->
            CommunicationBodyContent(
                selectedTab = state,
                screenControls = controls,
                viewModel = viewModel,
                values = values,
            )
        },
    )
}
