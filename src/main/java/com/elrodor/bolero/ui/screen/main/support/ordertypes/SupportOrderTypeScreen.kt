/*
 * Hosts the order-type help tabs: it keeps the selected tab, builds tab labels from the enum,
 * reports one analytics screen view, and hands the same tab state object to both the top bar and
 * the tab content.
 */
package com.elrodor.bolero.ui.screen.main.support.ordertypes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.TransferScreenContent

@Composable
fun SupportOrderTypeScreen(
    controls: ScreenControls,
    initialTab: SupportOrderTypeTab,
) {
    val context = LocalContext.current
    // rememberSaveable restores the selection after recreation; initialTab only seeds the first
    // composition, and later values of it are ignored.
    val currentTab: MutableState<SupportOrderTypeTab> = rememberSaveable {
        mutableStateOf(initialTab)
    }

    // Built once with no keys; labels follow the declaration order of SupportOrderTypeTab.entries.
    val tabs = remember {
        SupportOrderTypeTab.entries.map {
            BoleroTabItem(context.getString(it.labelRes()))
        }
    }

    // Keyed on Unit, so tracking fires once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackOrderTypeOverviewDetailScreen())
    }
    BoleroScaffold(
        topBar = {
            TransferScreenContent(tabs, currentTab, controls).invoke(currentComposer, 0)
        },
        content = {
            SupportOrderTypeTabContent(currentTab, it)
        }
    )
}
