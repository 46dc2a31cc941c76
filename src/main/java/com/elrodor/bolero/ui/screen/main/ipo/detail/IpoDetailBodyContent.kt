/*
 * Shows the body of the IPO detail screen based on the view model's ipoDetailState: a loading
 * indicator, an error component, or, on success, a scrolling column followed by an optional sticky
 * bottom bar. The scrolling part can show a subscription-state message, then the IPO header, then
 * the page parts split into two groups. Download parts become list rows whose clicks go through
 * hotspotAction to the PDF viewer. All other parts go to BoleroPagePartComponent. The same
 * scrollState drives the scrolling column and is also passed to IpoDetailStickyBottom, and
 * checkedState belongs to the caller and is only read here.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.main.ipo.component.IpoHeader
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun IpoDetailBodyContent(
    paddingValues: PaddingValues,
    viewModel: IpoDetailViewModel,
    scrollState: ScrollState,
    controls: ScreenControls,
    checkedState: MutableState<Boolean>,
    notation: String,
) {
    // Loading and error both apply the caller's paddingValues first and then a 16dp margin, so the
    // scaffold inset and the inner margin add together.
    when (val state = viewModel.ipoDetailState.value) {
        is NetworkDataState.Loading -> loadingState(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp))

        is NetworkDataState.Error -> showErrorStateComponent(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            error = state.error,
        )

        is NetworkDataState.Success -> {
            val ipoDetail = state.data
            // The outer column fills the padded area and holds the scrolling content with the
            // sticky bottom bar below it.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column the height left over after the sticky bar, so
                // verticalScroll has a bounded height to scroll in. Because the 24dp padding comes
                // after verticalScroll, it sits inside the scrolled content and moves with it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The message and its 36dp gap appear for every subscription state except
                    // OPEN.
                    if (ipoDetail.subscriptionState != IpoDetailResponse.SubscriptionState.OPEN) {
                        SubscriptionStateMessage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            state = ipoDetail.subscriptionState,
                        )
                        Spacer(modifier = Modifier.height(36.dp))
                    }

                    IpoHeader(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        ipoDetail = ipoDetail,
                    )

                    // A null pageParts list is treated as empty, so both sections below stay
                    // hidden.
                    val allPageParts = ipoDetail.pageParts ?: emptyList()
                    // partition keeps the original order inside each group; for example, parts
                    // [download A, text B, download C] give ipoDownloads [A, C] and otherPageParts
                    // [B].
                    val (ipoDownloads, otherPageParts) = allPageParts.partition {
                        it.resolvePartType() == PagePartType.IPO_DOWNLOAD
                    }

                    // Download section
                    if (ipoDownloads.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .semantics {
                                    // This marks the downloads title as a heading for
                                    // accessibility services.
                                    heading()
                                },
                            text = stringResource(R.string.component_ipo_section_downloads),
                            style = BoleroTheme.typography.body,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // Each download becomes one row with the file placeholder icon. A missing
                        // title gives an empty label, and the click action is built by
                        // hotspotAction.
                        ipoDownloads.forEach { item ->
                            BoleroListItemWithDefaults(
                                label = item.attributes.title ?: "",
                                iconRes = R.drawable.component_ipo_placeholder_file,
                                onClick = hotspotAction(
                                    controls = controls,
                                    hotspot = item
                                )
                            )
                        }
                    }

                    // General Information section
                    if (otherPageParts.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = stringResource(R.string.component_ipo_section_general_info),
                            style = BoleroTheme.typography.body
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The non-download parts are rendered together, with the same 16dp side
                        // inset the rest of the screen uses.
                        BoleroPagePartComponent(
                            controls = controls,
                            data = otherPageParts,
                            contentPadding = PaddingValues(
                                horizontal = 16.dp,
                                vertical = 0.dp,
                            ),
                        )
                    }
                }

                // showDisclaimer is compared with true, so a null value hides the bar just as
                // false does, and the caller's checkedState must also be set.
                if (ipoDetail.showDisclaimer == true && checkedState.value) {
                    // The action opens the IPO order form for this notation.
                    IpoDetailStickyBottom(
                        modifier = Modifier.fillMaxWidth(),
                        scrollState = scrollState,
                        model = viewModel,
                        pincodeNavigation = PincodeNavigationAction(10, controls, notation)
                    )
                }
            }
        }
    }
}

/**
 * The click action of a download page part: opens its file (the media url, else the part's own
 * url) in the PDF viewer, titled with the part's title. A part without any url does nothing.
 */
internal fun hotspotAction(controls: ScreenControls, hotspot: PagePartResponse): () -> Unit = {
    val url = hotspot.attributes.media?.url ?: hotspot.attributes.url
    if (url != null) {
        // The url is resolved inside the lambda, so the navigation runs only when the row is
        // clicked. A null title is passed as an empty string.
        controls.navController.navigate(
            SharedDestination.PdfView(url, hotspot.attributes.title.orEmpty(), true),
        )
    }
}
