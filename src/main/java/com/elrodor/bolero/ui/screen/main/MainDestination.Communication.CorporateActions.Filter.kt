package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Filter")
object `MainDestination$Communication$CorporateActions$Filter` : MainDestination() {
    /**
     * Equality is by type, so every instance of this object matches, and the fixed hash keeps that
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is `MainDestination$Communication$CorporateActions$Filter`

    override fun hashCode(): Int = 1928654022

    override fun toString(): String = "Filter"
}
