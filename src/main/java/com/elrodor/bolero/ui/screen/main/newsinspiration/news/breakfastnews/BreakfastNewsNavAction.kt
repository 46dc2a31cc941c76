/*
 * Turns a numeric action index into one navigation step on the screen's NavController. An instance
 * is built with the index and run later as a no-argument function, so each call repeats the same
 * step. Indices 0 to 28 each have their own branch, and several of them share a target or just go
 * back with navigateUp. Every other value falls through to Settings.Account.EditCash.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.util.ext.navigateSafely

class BreakfastNewsNavAction(private val controls: ScreenControls, private val actionIndex: Int) :
    () -> Unit {
    override fun invoke() {
        // Branches match the exact value. For example, an index of 29 or -1 takes the else branch
        // and opens Settings.Account.EditCash.
        when (actionIndex) {
            0 -> { controls.navController.navigate(MainDestination.NewsInspiration.BreakfastNews.Archive) }
            1 -> { controls.navController.navigate(MainDestination.Settings.Newsletters) }
            2 -> { controls.navController.navigateUp() }
            3 -> { controls.navController.navigateUp() }
            4 -> { controls.navController.navigateUp() }
            5 -> { controls.navController.navigateUp() }
            6 -> { controls.navController.navigate(MainDestination.Settings.Contact) }
            // Only this branch uses the navigateSafely extension instead of navigate. It passes
            // the Home destination built from the orders tab path.
            7 -> { controls.navController.navigateSafely(MainDestination.Home(HomeTab.ORDERS.path)) }
            8 -> { controls.navController.navigateUp() }
            9 -> { controls.navController.navigate(MainDestination.Ideas) }
            10 -> { controls.navController.navigateUp() }
            11 -> { controls.navController.navigateUp() }
            12 -> { controls.navController.navigateUp() }
            13 -> { controls.navController.navigate(SharedDestination.CookieStatement(false)) }
            14 -> { controls.navController.navigate(MainDestination.Settings.AboutLibs) }
            15 -> { controls.navController.navigate(MainDestination.Settings.Language) }
            16 -> { controls.navController.navigate(MainDestination.Settings.SqmIntro) }
            17 -> { controls.navController.navigate(MainDestination.Settings.OptionContract) }
            18 -> { controls.navController.navigate(MainDestination.Settings.Account) }
            19 -> { controls.navController.navigate(MainDestination.Settings.Notifications) }
            20 -> { controls.navController.navigate(MainDestination.Settings.ContactInfo) }
            // Reaches the same Newsletters destination as index 1, just as index 27 repeats index
            // 6's Contact destination.
            21 -> { controls.navController.navigate(MainDestination.Settings.Newsletters) }
            22 -> { controls.navController.navigate(MainDestination.Settings.Personalize.Portfolio) }
            // Hotspot is given null here, and CookieStatement above is given false. Apart from
            // Home, these are the only branches that pass an argument.
            23 -> { controls.navController.navigate(MainDestination.Settings.Personalize.Hotspot(null)) }
            24 -> { controls.navController.navigate(MainDestination.Settings.Personalize.Positions) }
            25 -> { controls.navController.navigate(MainDestination.Settings.Biometrics) }
            26 -> { controls.navController.navigate(MainDestination.Settings.Privacy) }
            27 -> { controls.navController.navigate(MainDestination.Settings.Contact) }
            28 -> { controls.navController.navigateUp() }
            else -> { controls.navController.navigate(MainDestination.Settings.Account.EditCash) }
        }
    }
}
