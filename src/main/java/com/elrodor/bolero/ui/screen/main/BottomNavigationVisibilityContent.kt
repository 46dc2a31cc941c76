package com.elrodor.bolero.ui.screen.main

import actions.ConstrainNavigationIcon
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigation

public class BottomNavigationVisibilityContent(
    private val activity: MainActivity,
    private val navDestination: NavDestination,
) {

    @Composable
    public operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Every item is wrapped in BottomNavigationRowContent so that any of them can host a nudge
        // balloon.
        BoleroBottomNavigation(
            Modifier.fillMaxWidth(1.0f),
            activity.bottomNavigationItems,
            ConstrainNavigationIcon(navDestination, 8, activity),
            NavigationArgumentFactory(1, navDestination),
        ) { destination, content ->
            BottomNavigationRowContent(activity, navDestination)(this, destination, content)
        }
    }
}
