package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name survives renames, but editing the string changes how this destination is
 * encoded.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Currencies")
data object CashAccountsCurrencies : MainDestination() {
    override fun toString(): String = "Currencies"
}
