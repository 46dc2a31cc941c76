/*
 * Maps a fixed integer selector to one UI side effect on shared screen controls: a navigation
 * call, a bottom sheet or an analytics event. The selector is fixed at construction, so each
 * instance performs the same action every time it is invoked. This lets an instance be passed
 * wherever a no-argument callback is expected. Navigation goes through the controls' nav
 * controller and sheets through the dialog controller. Only one branch touches analytics.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.MainDestination
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.GrandMeetingContent
import com.elrodor.bolero.ui.screen.main.home.HomeSheetContent
import com.elrodor.bolero.util.ext.navigateSafely

/**
 * Runs the navigation, dialog or analytics action picked by [selector] on the given [controls].
 */
class AuthMethodsNavAction(
    private val controls: ScreenControls,
    private val selector: Int,
) : () -> Unit {
    /**
     * Runs exactly one branch per call and caches nothing, so calling it twice repeats the action;
     * for example, a second call with selector 4 pops another back stack entry.
     */
    override fun invoke() {
        // Any selector outside 0 to 28, including negative values, falls through to the else
        // branch and opens cash account history.
        when(selector) {
            0 -> {
                // With no current entry there is nothing to pop, so the users screen is opened
                // through navigateSafely with both arguments null. Otherwise the current screen is
                // popped.
                when (controls.navController.currentBackStackEntry) {
                    null -> controls.navController.navigateSafely(AuthDestination.Users(null, null))
                    else -> controls.navController.popBackStack()
                }
            }
            1 -> controls.navController.navigate(AuthDestination.Support(SupportTag.AUTH_USER_ID))
            2 -> controls.navController.navigate(AuthDestination.Support(SupportTag.AUTH_USER_ID))
            3 -> controls.navController.navigate(AuthDestination.LanguageSelection)
            4 -> controls.navController.popBackStack()
            5 -> controls.navController.navigate(AuthDestination.Onboarding.USContracts.Overview)
            6 -> controls.navController.popBackStack()
            7 -> controls.navController.popBackStack()
            8 -> controls.navController.popBackStack()
            9 -> controls.navController.navigate(AuthDestination.Authentication.Methods(null, null, null))
            10 -> controls.navController.navigate(AuthDestination.Authentication)
            11 -> controls.navController.popBackStack()
            12 -> controls.navController.navigate(MainDestination.Communication.CorporateActions.Filter)
            13 -> controls.navController.popBackStack()
            // Selectors 14 to 16 show a bottom sheet holding the first, second or third grand
            // meeting content. The content lambda forwards its receiver, the sheet and the current
            // composer to the chosen content.
            14 -> controls.dialogController.showSheet(false, content = { sheet -> GrandMeetingContent.FIRST.invoke(this, sheet, currentComposer, 0) })
            15 -> controls.dialogController.showSheet(false, content = { sheet -> GrandMeetingContent.SECOND.invoke(this, sheet, currentComposer, 0) })
            16 -> controls.dialogController.showSheet(false, content = { sheet -> GrandMeetingContent.THIRD.invoke(this, sheet, currentComposer, 0) })
            17 -> controls.navController.popBackStack()
            18 -> controls.navController.popBackStack()
            // Only records the participation request event; this selector triggers no navigation.
            19 -> controls.analyticsProvider.track(AnalyticsEvent.CorporateEventRequestParticipationEvent())
            20 -> controls.navController.popBackStack()
            21 -> controls.navController.popBackStack()
            22 -> controls.dialogController.showSheet(false, content = { sheet -> HomeSheetContent(controls, 0).invoke(this, sheet, currentComposer, 0) })
            23 -> controls.navController.navigate(MainDestination.Settings)
            // Selectors 24 to 28 and the fallback each push a cash account screen onto the back
            // stack rather than popping one.
            24 -> controls.navController.navigate(MainDestination.Home.CashAccounts.Convert)
            25 -> controls.navController.navigate(MainDestination.Home.CashAccounts.Currencies)
            26 -> controls.navController.navigate(MainDestination.Home.CashAccounts.Transfer)
            27 -> controls.navController.navigate(MainDestination.Home.CashAccounts.FreeBrokerage)
            28 -> controls.navController.navigate(MainDestination.Home.CashAccounts.Add)
            else -> controls.navController.navigate(MainDestination.Home.CashAccounts.History)
        }
    }
}
