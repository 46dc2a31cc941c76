package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial names keep the nested destination path used for navigation.
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage")
object MainDestinationWatchlistAlertsAlertsManage : MainDestination() {

    /**
     * Equality goes by type alone, so any instance of this object equals any other.
     */
    override fun equals(other: Any?): Boolean = other is MainDestinationWatchlistAlertsAlertsManage

    /**
     * A fixed hash keeps equal instances hashing alike.
     */
    override fun hashCode(): Int = 1667108002

    override fun toString(): String = "Manage"

    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.WatchlistAlerts.Alerts.Manage.Detail")
    data class Detail(val id: String) : MainDestination()
}
