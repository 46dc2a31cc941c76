/*
 * Renders the settings screen as one vertically scrolling column: an account header, five titled
 * sections, a divider, a set of action rows and a centred version line. The header reads
 * `accountRowState` during composition, so it redraws when the current account changes. All
 * navigation, bottom sheets and analytics go through `screenControls`. The change-account button
 * navigates first and then registers a result listener on `mainActivity`, which reports the chosen
 * account to analytics. The contact, app-info and notification rows each record an analytics
 * event, tagged with the settings screen's track name, before they open their destination.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.analyticsTrackName
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.BottomSheetDestination
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SettingsScreenContent(
    scrollState: ScrollState,
    accountRowState: State<AccountsResponse.Row?>,
    screenControls: ScreenControls,
    mainActivity: MainActivity,
    settingsViewModel: SettingsViewModel,
    paddingValues: PaddingValues
) {
    // The outer `paddingValues` is applied before `verticalScroll`, so the scaffold insets stay
    // fixed outside the scrolling area. The 24dp vertical padding is applied after it, so that
    // padding scrolls with the content.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(scrollState)
            .padding(vertical = 24.dp)
    ) {
        // The value is null until an account row is available. In that case both header texts fall
        // back to an empty string instead of hiding the header.
        val accountRow = accountRowState.value
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // `weight(1f)` gives this column only the width left over after the wrap-content
            // button is measured. A long account name therefore wraps to at most two lines rather
            // than pushing the button off the row. The empty semantics block does not merge its
            // children, so each text stays its own accessibility node.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {}
            ) {
                Text(
                    modifier = Modifier.semantics {
                        // Marking the account name as a heading lets screen-reader users jump to
                        // it directly.
                        heading()
                    },
                    text = accountRow?.name ?: "",
                    style = BoleroTheme.typography.bolero.NormalBold,
                    maxLines = 2,
                )
                Text(
                    modifier = Modifier.semantics {
                        // Gives the account id field its own accessibility description, separate
                        // from the displayed value.
                        contentDescription = "IBAN"
                    },
                    text = accountRow?.rowId ?: "",
                    style = BoleroTheme.typography.bolero.ExtraSmallLight
                )
            }
            // The listener is set only after navigation starts, and it is set again on every
            // click. A null `selectedAccountIban` in the result is tracked as "-" rather than
            // being skipped.
            BoleroButton(
                type = BoleroButtonType.SECONDARY,
                text = stringResource(R.string.Settings_Header_ChangeCurrentAccount),
                wrapContent = true,
                onClick = {
                    screenControls.navController.navigate(MainDestination.Settings.Account)
                    mainActivity.setAccountResultListener { _, result ->
                        screenControls.analyticsProvider.track(AnalyticsEvent.TrackChangeBankAccount(result.extra.selectedAccountIban ?: "-"))
                    }
                },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Each section receives its title from a string resource plus a composable body. The gap
        // is 24dp after the header and 32dp between sections.
        SettingsSection(stringResource(R.string.Settings_Section_GeneralSettings)) {
            GeneralSettingsItems(
                controls = screenControls
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        SettingsSection(stringResource(R.string.Settings_Privacy_Settings_Security_Section)) {
            PrivacySettingsItems(
                controls = screenControls
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        // This is the only section that receives the settings view model; the others receive just
        // the controls, and some also the activity.
        SettingsSection(stringResource(R.string.Settings_Section_Features)) {
            FeatureSettingsItems(
                viewModel = settingsViewModel,
                controls = screenControls
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        // The legal and open-in-app sections also receive `mainActivity`, unlike the first two
        // sections.
        SettingsSection(stringResource(R.string.Settings_Section_Legal)) {
            LegalSettingsItems(
                controls = screenControls,
                activity = mainActivity
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        SettingsSection(stringResource(R.string.Settings_Section_OpenAppInBankingApp)) {
            OpenKbcAppItem(
                controls = screenControls,
                activity = mainActivity
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        BoleroDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.height(32.dp))
        // The event is tracked before the bottom sheet is set, so the click is recorded whatever
        // the sheet then does.
        BoleroListItemWithDefaults(
            title = stringResource(R.string.Menu_ContactUs),
            icon = R.drawable.ic_info_circle,
            color = BoleroTheme.colors.textPrimary,
            onClick = {
                screenControls.analyticsProvider.track(AnalyticsEvent.TrackContactUsClicked(SettingsScreen::class.analyticsTrackName))
                screenControls.setBottomSheetScreen(BottomSheetDestination.Settings.ContactUs)
            },
        )
        BoleroListItemWithDefaults(
            title = stringResource(R.string.Menu_AppInfo),
            icon = R.drawable.ic_info_duotone,
            color = BoleroTheme.colors.textPrimary,
            onClick = {
                screenControls.analyticsProvider.track(AnalyticsEvent.TrackAppInfoClicked(SettingsScreen::class.analyticsTrackName))
                screenControls.navController.navigate(MainDestination.Settings.AboutLibs)
            },
        )
        BoleroListItemWithDefaults(
            title = stringResource(R.string.Menu_Settings_InAppNotifications_Title),
            icon = R.drawable.ic_bell_duotone,
            color = BoleroTheme.colors.textPrimary,
            onClick = {
                screenControls.analyticsProvider.track(AnalyticsEvent.TrackAppNotifications(SettingsScreen::class.analyticsTrackName))
                screenControls.setBottomSheetScreen(BottomSheetDestination.InAppNotifications)
            },
        )
        // Sign-out hands its click handling to `SettingsClickAction`, built from the controls, the
        // activity and the value 0.
        BoleroListItemWithDefaults(title = stringResource(R.string.authentication_sign_out), icon = R.drawable.ic_logout, color = BoleroTheme.colors.textPrimary, onClick = SettingsClickAction(screenControls, mainActivity, 0))

        Spacer(modifier = Modifier.height(32.dp))
        // The version text is formatted into a resource string and centred across the full width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.AboutThisApp_Version, "3.1.1699"),
            style = BoleroTheme.typography.SecondaryText.copy(
                textAlign = TextAlign.Center
            )
        )

    }
}
