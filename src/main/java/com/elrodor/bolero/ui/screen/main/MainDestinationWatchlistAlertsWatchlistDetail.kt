package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name keeps the nested destination path used for navigation.
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Watchlist.Detail")
data class MainDestinationWatchlistAlertsWatchlistDetail(val id: String) : MainDestination() {

    /**
     * Prints only the last serial-name segment, so id "7" gives Detail(id=7).
     */
    override fun toString(): String = "Detail(id=$id)"
}
