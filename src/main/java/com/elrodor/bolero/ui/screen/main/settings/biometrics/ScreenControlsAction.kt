/*
 * Wraps ScreenControls and an integer kind into a no-argument function object that can be handed
 * anywhere a () -> Unit is expected. Calling it dispatches on kind to a single navigation or
 * dialog action. That action may pop the back stack, navigate to a settings, SQM or alerts
 * destination, show an external-link warning, open the watchlist creation dialog, or show one of
 * three cookie information sheets.
 */
package com.elrodor.bolero.ui.screen.main.settings.biometrics

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistDialogHelper
import com.elrodor.bolero.ui.screen.shared.cookie.CookieInformationSheet

/**
 * Both properties are fixed at construction, so the same instance repeats the same action on every
 * call; for example, ScreenControlsAction(controls, 4)() navigates to
 * MainDestination.Settings.ContactInfo.EditMail each time.
 */
class ScreenControlsAction(
    val controls: ScreenControls,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Any kind not listed falls back to the same navController.popBackStack() call used by many listed
        // kinds.
        when (kind) {
            0 -> controls.navController.popBackStack()
            1 -> controls.navController.popBackStack()
            // Kind 2 is the only branch that tracks an analytics event, and it does so before
            // navigating to the contact message destination.
            2 -> {
                controls.analyticsProvider.trackEvent(AnalyticsEvent.MailBoleroEvent())
                controls.navController.navigate(MainDestination.Settings.Contact.Message)
            }

            3 -> controls.navController.popBackStack()
            4 -> controls.navController.navigate(MainDestination.Settings.ContactInfo.EditMail)
            5 -> controls.navController.navigate(MainDestination.Settings.ContactInfo.EditPhone)
            6 -> controls.navController.navigate(MainDestination.Settings.ContactInfo.EditAddress)
            7 -> controls.navController.popBackStack()
            8 -> controls.navController.popBackStack()
            // The link text is read from resources when invoke runs, not when the object is built.
            9 -> controls.dialogController.showExternalLinkWarning(controls.resources.getString(R.string.i_ix_message_link))
            10 -> controls.navController.popBackStack()
            11 -> controls.navController.popBackStack()
            12 -> controls.navController.popBackStack()
            13 -> controls.navController.popBackStack()
            14 -> controls.navController.popBackStack()
            // SQM is built with an empty list, so this entry opens the destination with no items
            // passed in.
            15 -> controls.navController.navigate(
                MainDestination.SQM(
                    emptyList()
                )
            )

            16 -> controls.navController.popBackStack()
            17 -> controls.navController.popBackStack()
            18 -> controls.navController.popBackStack()
            19 -> controls.navController.navigate(MainDestination.WatchlistAlerts.Alerts.Manage)
            20 -> controls.navController.popBackStack()
            21 -> controls.navController.popBackStack()
            // Kinds 22 and 23 behave the same way: both open the watchlist dialog in CREATE mode
            // with an empty trailing lambda.
            22 -> WatchlistDialogHelper.showWatchlistDialog(controls, WatchlistSheetType.CREATE) {}
            23 -> WatchlistDialogHelper.showWatchlistDialog(controls, WatchlistSheetType.CREATE) {}
            24 -> controls.navController.popBackStack()
            25 -> controls.navController.popBackStack()
            // The three cookie branches differ only in which CookieInformationSheet member they
            // call. Each passes the sheet-content receiver, the sheet, the composer current where
            // the lambda runs, and 0.
            26 -> controls.dialogController.showSheet(
                content = { sheet -> CookieInformationSheet.firstSheet.invoke(this, sheet, currentComposer, 0) }
            )

            27 -> controls.dialogController.showSheet(
                content = { sheet -> CookieInformationSheet.secondSheet.invoke(this, sheet, currentComposer, 0) }
            )

            28 -> controls.dialogController.showSheet(
                content = { sheet -> CookieInformationSheet.thirdSheet.invoke(this, sheet, currentComposer, 0) }
            )

            else -> controls.navController.popBackStack()
        }
    }

}
