/*
 * Navigation option that pops the back stack up to and including the Koerst destination.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.navigation.NavOptionsBuilder
import com.elrodor.bolero.ui.screen.main.MainDestination

object NavigateToKoerstOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(MainDestination.Koerst) {
            inclusive = true
        }
    }
}
