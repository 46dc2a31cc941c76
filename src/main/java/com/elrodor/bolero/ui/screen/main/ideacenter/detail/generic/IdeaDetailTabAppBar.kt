package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.IdeaDetailTabSetter
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab

/**
 * Top bar of the idea detail screen: the idea's title, then the tab row, shown only while the idea
 * is flagged as having publications.
 */
@Composable
fun IdeaDetailTabAppBar(
    controls: ScreenControls,
    viewModel: IdeaDetailViewModel,
    tabs: List<BoleroTabItem>,
    selectedTabIndex: MutableState<IdeaDetailTab>,
) {
    Column {
        BoleroHeaderWithTitle(
            title = viewModel.ideaTitle.value,
            onBackButtonClicked = { controls.navController.popBackStack() },
        )
        if (viewModel.isFlagged.value) {
            TabRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                items = tabs,
                selected = selectedTabIndex.value.ordinal,
                onTabSelected = IdeaDetailTabSetter(selectedTabIndex),
            )
        }
    }
}
