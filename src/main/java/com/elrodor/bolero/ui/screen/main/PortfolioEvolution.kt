package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The encoding uses only this serial name string, never the Kotlin declaration name or package.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Evolution")
data object PortfolioEvolution : MainDestination() {
    override fun toString(): String = "Evolution"
}
