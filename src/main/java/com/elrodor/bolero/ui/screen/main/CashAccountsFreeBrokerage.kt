package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.FreeBrokerage")
data object CashAccountsFreeBrokerage : MainDestination() {
    /**
     * This short label replaces the default object name when the destination is printed.
     */
    override fun toString(): String = "FreeBrokerage"
}
