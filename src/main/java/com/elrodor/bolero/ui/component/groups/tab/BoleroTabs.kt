package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A row of [tabItems] with [selectedTabIndex] selected; a tapped tab's index goes to [onTabSelected]. */
@Composable
fun BoleroTabs(
    modifier: Modifier = Modifier,
    tabItems: List<BoleroTabItem>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) = TabRow(modifier = modifier, items = tabItems, selected = selectedTabIndex, onTabSelected = onTabSelected)
