package com.elrodor.bolero.ui.screen.main

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import kotlin.reflect.KClass

/**
 * The tabs of the bottom navigation, in its order, each with the route class of its root
 * destination.
 */
enum class TopLevelTabs(val rootRoute: KClass<out MainDestination>) {
    HOME(MainDestination.Home::class),
    WATCHLIST_ALERTS(MainDestination.WatchlistAlerts::class),
    SEARCH(MainDestination.Search::class),
    NEWS_INSPIRATION(MainDestination.NewsInspiration::class),
    COMMUNICATION(MainDestination.Communication::class),
}

/**
 * The first of topLevelTabs whose root is this destination or one of the graphs holding it.
 */
internal fun NavDestination.findTabFromHierarchy(topLevelTabs: List<TopLevelTabs>): TopLevelTabs? =
    topLevelTabs.firstOrNull { tab -> hierarchy.any { it.hasRoute(tab.rootRoute) } }

internal fun NavController.isRegisteredDestination(route: KClass<*>): Boolean =
    graph.any { it.hasRoute(route) }

internal fun NavController.isCurrentRoute(route: String): Boolean =
    currentDestination?.route == route
