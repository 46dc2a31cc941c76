package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Detail screen of a corporate action. The class carries the binary name of the nested
 * destination; the serial name keeps the dotted form.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail")
data class `MainDestination$Communication$CorporateActions$Detail`(val id: String) : MainDestination() {
    // Only written out when it differs from the route built from the id.
    val routeString: String = "corporate-actions/detail?id=$id"

    /**
     * Prints the id only; routeString follows from it, and data class equality and hashing use the
     * id alone.
     */
    override fun toString(): String = "Detail(id=$id)"

    /**
     * Each sub-screen takes the same id and has a serial name that extends the parent's with its
     * own suffix.
     */
    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Information")
    data class Information(val id: String) : MainDestination()

    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Document")
    data class Document(val id: String) : MainDestination()

    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail.Participation")
    data class Participation(val id: String) : MainDestination()
}
