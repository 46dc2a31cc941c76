/*
 * Shows a tabbed screen with a tab row in the scaffold's top bar and the selected tab's page below
 * it. One saveable selected-tab state ties the two together. The tab row reads its ordinal to
 * highlight a tab, and it is handed to NewsInspirationTabSetter for tab clicks.
 * NewsInspirationContent receives the same state object, so a click and the displayed page stay in
 * step.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.NewsInspirationTabSetter
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel

@Composable
fun NewsInspirationScreen(
    screenControls: ScreenControls,
    containerPaddingValues: PaddingValues,
    marketsViewModel: MarketsViewModel,
    newsViewModel: NewsViewModel,
    initialTab: NewsInspirationTab,
) {
    // rememberSaveable keeps the selection across recreation, and initialTab is read only when no
    // saved value exists, so a later initialTab does not move the selection.
    val selectedTab = rememberSaveable {
        mutableStateOf(initialTab)
    }
    // Built once without keys, so labels are resolved on first composition only. Each count starts
    // as null.
    val tabs = remember {
        NewsInspirationTab.entries.map {
            BoleroTabItem(
                label = screenControls.resources.getString(it.labelResId()),
                count = mutableStateOf(null)
            )
        }
    }
    // Outer container padding applies to the scaffold, and the scaffold's own inner padding is
    // passed to the content as it.
    BoleroScaffold(
        modifier = Modifier.padding(containerPaddingValues),
        topBar = {
            TabRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                items = tabs,
                selected = selectedTab.value.ordinal,
                onTabSelected = NewsInspirationTabSetter(selectedTab),
            )
        },
        content = {
            NewsInspirationContent(
                selectedTab = selectedTab,
                screenControls = screenControls,
                newsViewModel = newsViewModel,
                marketsViewModel = marketsViewModel,
                paddingValues = it,
            )
        },
    )
}
