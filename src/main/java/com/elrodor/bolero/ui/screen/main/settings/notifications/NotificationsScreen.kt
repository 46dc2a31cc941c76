/*
 * Shows the notification settings screen, driven by the NetworkDataState that the view model
 * exposes. On first composition it logs a screen view and asks the view model to load. It then
 * shows a loading indicator, an error component or the content, according to the current state.
 * The content has two headed sections with an annotated explanation and up to three switches. Each
 * switch writes its new value into the matching item's checkedState and then calls saveChanges.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import com.elrodor.bolero.ui.screen.main.settings.notifications.state.NotificationsUiState
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

/**
 * controls supplies the analytics provider, the nav controller and the dialog controller used
 * below.
 */
@Composable
fun NotificationsScreen(
    controls: ScreenControls,
    viewModel: NotificationsViewModel,
) {
    // Read during composition because the click callback below runs outside it and still needs a
    // Context to resolve the warning text.
    val context = LocalContext.current

    val scrollState = rememberScrollState()

    // Keyed on the view model, so tracking and loading run when the screen enters composition and
    // again only if a different view model instance is passed; ordinary recompositions don't
    // repeat them.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsNotificationsScreen())
        viewModel.load(controls)
    }

    BoleroScaffold(
        topBar = {
            ContactHeaderContent(controls = controls)
        },
    ) { paddingValues ->
        val state = viewModel.state.value
        when (state) {
            is NetworkDataState.Loading -> {
                loadingState(modifier = Modifier.fillMaxSize().padding(paddingValues).padding((16.dp)))
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // data may be null; then the headings and the explanation text still show, but no
                // switch does, since each switch is guarded by its own null check.
                val uiState: NotificationsUiState? = state.data
                // paddingValues comes before verticalScroll, which keeps the viewport clear of the
                // scaffold bars. The 24dp top and bottom padding comes after it, so that space
                // scrolls with the content.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                        .padding(top = 24.dp, bottom = 24.dp),
                ) {
                    // semantics(false) leaves the children unmerged and marks this title as a
                    // heading, so screen readers can jump between the two section titles.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .semantics(false) { heading() },
                        text = stringResource(R.string.notifications_email_notifications),
                        style = BoleroTheme.typography.sectionTitle,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Clicks on annotated parts of the resource text reach the callback object:
                    // onLinkClick receives a route and onTextClick receives a url.
                    AnnotatedText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = AnnotationUtil.rememberStringResourceAnnotated(R.string.init_funnel_execution_mandate_sms_notification),
                        style = BoleroTheme.typography.body,
                        clickCallback = object : DefaultAnnotatedTextClickCallback() {
                            // Requires controls.navController to be a NavHostController at
                            // runtime, because the cast throws ClassCastException otherwise; the
                            // route goes to navigate unchanged.
                            override fun onLinkClick(route: String) {
                                (controls.navController as NavHostController).navigate(route)
                            }

                            // Builds the warning text through the context captured above and shows
                            // the external-link warning dialog.
                            override fun onTextClick(url: String) {
                                controls.dialogController.showExternalLinkWarning(context.getString(R.string.external_link_warning_chat))
                            }
                        },
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The switch takes its checked value from the captured item. The handler finds
                    // the item again through the view model's current state, so a toggle made
                    // while the state is not Success changes nothing. saveChanges is called in
                    // either case. For example, switching on while in Success sets
                    // emailAlerts.checkedState to true, then saves.
                    uiState?.emailAlerts?.let { item ->
                        ListItemWithSwitch(
                            modifier = Modifier,
                            label = item.label,
                            description = item.description,
                            icon = item.icon,
                            color = BoleroTheme.colors.switchAccent,
                            enabled = item.enabled,
                            checked = item.isChecked(),
                            onCheckedChange = { checked ->
                                (viewModel.state.value as? NetworkDataState.Success)?.data?.emailAlerts?.checkedState?.value = checked
                                viewModel.saveChanges()
                            },
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .semantics(false) { heading() },
                        text = stringResource(R.string.notifications_updates),
                        style = BoleroTheme.typography.sectionTitle,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Works like the alerts switch but targets emailTrade; if both trade items are
                    // null, the updates section shows only its heading.
                    uiState?.emailTrade?.let { item ->
                        ListItemWithSwitch(
                            modifier = Modifier,
                            label = item.label,
                            description = item.description,
                            icon = item.icon,
                            color = BoleroTheme.colors.switchAccent,
                            enabled = item.enabled,
                            checked = item.isChecked(),
                            onCheckedChange = { checked ->
                                (viewModel.state.value as? NetworkDataState.Success)?.data?.emailTrade?.checkedState?.value = checked
                                viewModel.saveChanges()
                            },
                        )
                    }

                    // SMS counterpart of the email trade switch, with no spacer between the two
                    // switches.
                    uiState?.smsTrade?.let { item ->
                        ListItemWithSwitch(
                            modifier = Modifier,
                            label = item.label,
                            description = item.description,
                            icon = item.icon,
                            color = BoleroTheme.colors.switchAccent,
                            enabled = item.enabled,
                            checked = item.isChecked(),
                            onCheckedChange = { checked ->
                                (viewModel.state.value as? NetworkDataState.Success)?.data?.smsTrade?.checkedState?.value = checked
                                viewModel.saveChanges()
                            },
                        )
                    }
                }
            }
        }
    }
}
