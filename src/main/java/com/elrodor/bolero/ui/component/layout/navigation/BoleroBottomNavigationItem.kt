package com.elrodor.bolero.ui.component.layout.navigation

import com.elrodor.bolero.ui.screen.BoleroDestination

/**
 * @param selectedIcon   The icon to be displayed when the related page is selected
 * @param unselectedIcon The icon to be displayed when the related page is not selected
 * @param route          The route of the related page. This is to allow for navigation
 * @param label          The label to be displayed underneath the icon
 * @param badgeProvider  A provider that returns true if the item should show a badge to make the user aware of a pending notification
 */
data class BoleroBottomNavigationItem(
    val selectedIcon: Int,
    val unselectedIcon: Int,
    val route: BoleroDestination,
    val label: String,
    val badgeProvider: () -> Boolean = { false },
)
