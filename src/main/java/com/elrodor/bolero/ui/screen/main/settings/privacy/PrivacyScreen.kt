/*
 * Shows the privacy settings screen and keeps its group-wide consent switch in step with the view
 * model. When the screen enters composition, it logs the screen view and asks the model to load.
 * It then draws a loading, error or success body according to model.state. In the success body,
 * toggling the switch first writes the new choice into the UI data. It then passes a copy of
 * model.subscriptions carrying that choice to model.saveChanges.
 */
package com.elrodor.bolero.ui.screen.main.settings.privacy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.consent.GroupWideConsent
import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscriptionsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import screens.ScreenActions

@Composable
fun PrivacyScreen(
    controls: ScreenControls,
    model: PrivacyViewModel,
) {
    // Composition locals can only be read during composition, so the context is captured here and
    // later handed to the save action.
    val context = LocalContext.current
    // Keyed on model, this runs once when the screen enters composition and again only if a
    // different model instance arrives. Recomposition does not repeat the tracking or the load.
    LaunchedEffect(model) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsPrivacyScreen())
        // Loading starts after the first composition, so the body below must draw whatever state
        // the model holds before the load finishes.
        model.load(controls)
    }
    // Each branch of the body applies the scaffold's inner padding `it` before its own spacing, so
    // content never sits under the top bar.
    BoleroScaffold(
        topBar = {
            ContactHeaderContent(controls)
        },
        bodyContent = {
            when (val state = model.state.value) {
                is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(it).padding(16.dp))
                is NetworkDataState.Error -> showErrorStateComponent((state.error), Modifier.fillMaxSize().padding(it).padding(16.dp))
                is NetworkDataState.Success -> {
                    // The Success branch can still carry null data, which is why every read below
                    // uses safe calls.
                    val uiState = state.asSuccess()?.data
                    // The scaffold padding comes first, then the 16/24 dp insets. The scroll comes
                    // last, so content taller than the screen scrolls inside those insets.
                    Column(
                        Modifier.padding(it)
                            .padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = 24.dp
                            ).fillMaxSize().verticalScroll(rememberScrollState()),
                    ) {
                        // Checked follows checkedState and enabled follows enabledState; both
                        // read false while the data is missing.
                        BoleroSwitch(
                            Modifier.fillMaxWidth(),
                            label = {
                                Text(
                                    Modifier,
                                    text = stringResource(R.string.privacy_group_wide_consent),
                                )
                            },
                            checked = uiState?.checkedState?.value ?: false,
                            enabled = uiState?.enabledState?.value ?: false,
                            switchPlacement = Placement.END,
                            onCheckedChange = {
                                // Show the new choice in the UI right away
                                model.state.value.asSuccess()?.data?.let { data ->
                                    val newGroupWideConsent = if (it) GroupWideConsent.CONSENT_YES else GroupWideConsent.CONSENT_NO
                                    // This write must happen before the save block, because the
                                    // copy below takes its value from groupWideConsentState rather
                                    // than from the switch's `it`. Checking the switch, for
                                    // example, stores CONSENT_YES here, and that value is what
                                    // gets saved.
                                    data.groupWideConsentState.value = newGroupWideConsent
                                }

                                // Save the new consent on a copy of the loaded subscriptions
                                model.state.value.asSuccess()?.data?.let { data ->
                                    val newSubscription: NewsletterSubscriptionsResponse? =
                                        model.subscriptions?.copy()
                                            ?.apply {
                                                // Only the copy gets the new API value here. The
                                                // loaded subscriptions keep the old one, which
                                                // PrivacyLambda_2 compares against.
                                                groupWideConsentValue = data.groupWideConsentState.value.toApiValue()
                                            }
                                    // If no subscriptions were loaded, nothing is saved, even
                                    // though the switch already shows the new choice.
                                    if (newSubscription != null) {
                                        // Both the edited copy and the UI data go to the model.
                                        model.saveChanges(newSubscription, data)
                                    }
                                }
                            },
                        )

                        // Fixed 16 dp gap between the switch and the explanation text.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Full-width body text that explains what the consent covers.
                        Text(
                            Modifier.fillMaxWidth(),
                            text = stringResource(R.string.privacy_so_this_account_aids),
                            style = BoleroTheme.typography.body,
                        )

                        // Same 16 dp gap before the save button.
                        Spacer(modifier = Modifier.height(16.dp))

                        // This save button does not read the switch. Its work is done by
                        // ScreenActions.HandleSave, built from the captured context and the
                        // controls.
                        BoleroAction(
                            type = BoleroActionType.Text(
                                stringResource(R.string.misc_save_changes),
                                type = TextActionType.INLINE,
                            ),
                            buttonColor = BoleroTheme.colors.accent,
                            action = ScreenActions.HandleSave(context, controls),
                        )
                    }
                }
            }
        },
    )
}
