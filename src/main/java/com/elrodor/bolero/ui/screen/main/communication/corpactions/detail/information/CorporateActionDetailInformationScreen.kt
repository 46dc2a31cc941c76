/*
 * Renders the information screen for one corporate action from the detail state already held by
 * the shared CorporateActionDetailViewModel. Nothing here starts a load. A header with a back
 * button wraps a body that switches on that network state. Loading and error fill the padded area,
 * while success shows a scrolling column of titled information blocks. Which blocks appear depends
 * on whether the action is voluntary, its event type, whether its rights carry a code and whether
 * an amount is present. Clicks inside the annotated texts either navigate within the app or open
 * an external-link warning.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.information.component.CorporateActionInformation
import com.elrodor.bolero.util.AnnotationUtil

/**
 * Content follows whatever viewModel.detailState holds when this composes, so the caller decides
 * when and for which item the data is fetched.
 */
@Composable
fun CorporateActionDetailInformationScreen(
    controls: ScreenControls,
    viewModel: CorporateActionDetailViewModel,
    itemId: String,
) {
    // Keyed on Unit, so the screen view is tracked once when the screen enters composition, not
    // again on each recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCorporateEventInfoScreen())
    }
    // Remembered so the scroll position survives recomposition; only the success column uses it.
    val scrollState = rememberScrollState()
    // Shared by most blocks: a link annotation is treated as an in-app route and navigated to,
    // while any other clicked text is treated as an external URL and goes through a warning dialog
    // first. It is not remembered, so a new object is built on each recomposition.
    val clickCallback = object : DefaultAnnotatedTextClickCallback() {
        override fun onLinkClick(route: String) {
            controls.navController.navigate(route)
        }

        override fun onTextClick(url: String) {
            controls.dialogController.showExternalLinkWarning(url)
        }
    }

    BoleroScaffold(
        topBar = {
            BoleroHeader(
                content = { Text(text = stringResource(R.string.corp_action_information_title), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
    ) { paddingValues ->
        when (val state = viewModel.detailState) {
            is NetworkDataState.Loading -> loadingState(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            )

            is NetworkDataState.Error -> showErrorStateComponent(
                error = state.error,
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            )

            is NetworkDataState.Success -> {
                // Data may be null. With null details every nullable check below fails, so only
                // the remove-entitlements and unpaid blocks are shown.
                val details = state.data

                // Scaffold padding is applied before verticalScroll so the scroll area stays
                // inside the bars, and the 16dp after it so that spacing scrolls with the content.
                // Blocks sit 24dp apart.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // Comparing to true handles the nullable Boolean, so both null and false lead
                    // to the non-voluntary branch.
                    if (details?.isVoluntary == true) {
                        // The warrants block appears only when an info URL exists. Details is
                        // known to be non-null here because of the check above.
                        if (details.infoUrl != null) {
                            CorporateActionInformation(
                                title = stringResource(R.string.corp_action_information_warrants_title),
                                text = AnnotationUtil.rememberStringResourceAnnotated(
                                    R.string.corp_action_information_warrants_text,
                                ),
                                annotatedClickCallback = object :
                                    DefaultAnnotatedTextClickCallback() {
                                    // Any text click in this block opens the warning for
                                    // details.infoUrl and ignores the url passed in from the
                                    // annotation. onLinkClick is not overridden here.
                                    override fun onTextClick(url: String) {
                                        controls.dialogController.showExternalLinkWarning(details.infoUrl)
                                    }
                                },
                            )
                        }

                        // For voluntary actions the pending and security-blocks sections are
                        // always shown, in this order, after the optional warrants block.
                        CorporateActionInformation(
                            title = stringResource(R.string.corp_action_information_pending_title),
                            text = AnnotationUtil.rememberStringResourceAnnotated(
                                R.string.corp_action_information_pending_text,
                            ),
                            annotatedClickCallback = clickCallback,
                        )

                        CorporateActionInformation(
                            title = stringResource(R.string.corp_action_information_security_blocks_title),
                            text = AnnotationUtil.rememberStringResourceAnnotated(
                                R.string.corp_action_information_security_blocks_text,
                            ),
                            annotatedClickCallback = clickCallback,
                        )
                    } else {
                        // Non-voluntary actions, and null details, always start with the
                        // remove-entitlements and unpaid blocks.
                        CorporateActionInformation(
                            title = stringResource(R.string.corp_action_information_remove_entitlements_title),
                            text = AnnotationUtil.rememberStringResourceAnnotated(
                                R.string.corp_action_information_remove_entitlements_text,
                            ),
                            annotatedClickCallback = clickCallback,
                        )

                        CorporateActionInformation(
                            title = stringResource(R.string.corp_action_information_unpaid_title),
                            text = AnnotationUtil.rememberStringResourceAnnotated(
                                R.string.corp_action_information_unpaid_text,
                            ),
                            annotatedClickCallback = clickCallback,
                        )

                        // An exact, case-sensitive match on either event type. Any other value, or
                        // null, skips this block.
                        if (details?.eventType == "DRIP" || details?.eventType == "DVOP") {
                            CorporateActionInformation(
                                title = stringResource(R.string.corp_action_information_drip_dvop_title),
                                text = AnnotationUtil.rememberStringResourceAnnotated(
                                    R.string.corp_action_information_drip_dvop_text,
                                ),
                                annotatedClickCallback = clickCallback,
                            )
                        }

                        // The dividend and interest blocks exclude each other, and any non-empty
                        // rights code takes precedence. For example, a code plus an amount shows
                        // only dividend, while an empty code with an amount of 10 shows interest.
                        if (details?.rights?.code.isNullOrEmpty().not()) {
                            CorporateActionInformation(
                                title = stringResource(R.string.corp_action_information_dividend_title),
                                text = AnnotationUtil.rememberStringResourceAnnotated(
                                    R.string.corp_action_information_dividend_text,
                                ),
                                annotatedClickCallback = clickCallback,
                            )
                        } else if (details?.data?.amount != null) {
                            // Reached only when the rights code is null or empty and data.amount
                            // is non-null. With neither condition met, no block is added here.
                            CorporateActionInformation(
                                title = stringResource(R.string.corp_action_information_interest_title),
                                text = AnnotationUtil.rememberStringResourceAnnotated(
                                    R.string.corp_action_information_interest_text,
                                ),
                                annotatedClickCallback = clickCallback,
                            )
                        }
                    }
                }
            }
        }
    }
}
