/*
 * Renders the inbox document list and an optional IPO banner. The inbox and banner states are
 * combined with zip into one state, so a single loader or error view stands for both. On success
 * with documents, a lazy list shows the banner, one keyed row per document, a small loader while
 * the next page loads, and trailing space. With no documents, the banner sits above an empty-state
 * message. Row taps open the document through InboxRowClick, and the row's trailing button goes
 * through InboxRowOptionsClick.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.action.QuickActionTile
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.Text

@Composable
internal fun InboxScreen(
    screenControls: ScreenControls,
    communicationViewModel: CommunicationViewModel,
) {
    val listState = rememberLazyListState()
    // LaunchedEffect keyed on Unit runs once when the screen enters composition, so recompositions
    // do not track the screen again.
    LaunchedEffect(Unit) {
        screenControls.analyticsProvider.trackScreen(AnalyticsScreen.TrackInboxScreen())
    }
    // Hands the list state, with 0, to LazyListHandler, and gives it loadInbox as the action to
    // run.
    LazyListHandler(listState, 0) {
        communicationViewModel.loadInbox()
    }

    // A null inbox state is treated as Loading, so the loader shows until the view model has
    // produced a state.
    val dataState = communicationViewModel.inboxState ?: NetworkDataState.Loading
    val ipoState = communicationViewModel.ipoState.value

    // The Loading and Error cases below come from zip's combination of both states. Its Success
    // carries the pair that is destructured next.
    when (val data = zip(dataState, ipoState)) {
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = data.error, modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            )
        }

        is NetworkDataState.Success -> {
            val (response, ipo) = data.data
            // The inbox half of the pair is cast to InboxResponse to reach its items.
            val list = (response as InboxResponse).items
            if (list.isNotEmpty()) {
                LazyColumn(modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        item {
                            // The banner is the first lazy item, so it scrolls away with the
                            // documents.
                            showIpoBanner(screenControls = screenControls, ipoBanner = ipo as IpoBanner?)
                        }
                        items(items = list, key = { it.id }) { item ->
                            InboxRowComponent(item = item,
                                onScroll = {
                                    InboxRowOptionsClick(item, screenControls, communicationViewModel).invoke()
                                },
                                onNavigateClick = {
                                    InboxRowClick(item, screenControls, communicationViewModel).invoke()
                                })
                        }
                        if (communicationViewModel.pagination.loadingNextPage) {
                            // This footer exists only while the view model's pagination reports
                            // that a next page is loading, and it sits after the last row.
                            item {
                                loadingState(
                                    modifier = Modifier.padding(16.dp),
                                    size = BoleroLoaderSize.SMALL
                                )
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.size(48.dp))
                        }
                    })
            } else {
                // The empty branch still shows the banner. weight(1f) on the empty state gives it
                // all the height left below the banner.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 16.dp)
                ) {
                    showIpoBanner(screenControls = screenControls, ipoBanner = ipo as IpoBanner?)
                    showEmptyState(
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.warning_filled,
                            title = stringResource(id = R.string.empty_states_title),
                            description = AnnotatedString(stringResource(id = R.string.inbox_empty)),
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing for a null or inactive banner. A null title becomes an empty string, and a tap
 * navigates to the banner's route.
 */
@Composable
fun showIpoBanner(screenControls: ScreenControls, ipoBanner: IpoBanner?) {
    if (ipoBanner != null && ipoBanner.active) {
        QuickActionTile(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(16.dp),
            title = ipoBanner.title.orEmpty(),
            icon = painterResource(id = R.drawable.info_filled),
            iconTint = BoleroTheme.colors.infoBgMinimal,
            onClick = {
                screenControls.navController.navigate(ipoBanner.route)
            },
        )
        // The spacer sits inside the check, so no gap remains when the banner is hidden.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * One inbox document: its description (or file name) and date, bold while unread. Tapping the row
 * opens the document; the trailing button opens its actions.
 */
@Composable
fun InboxRowComponent(item: InboxResponse.Row, onNavigateClick: () -> Unit, onScroll: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too. There is no end padding
    // because the icon button closes the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onNavigateClick)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take all width the button leaves, which pushes the button to
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            // Falls back from the description to the file name, then to an empty string when both
            // are null.
            Text(
                text = item.description ?: item.fileName ?: "",
                style = if (item.read) BoleroTheme.typography.body else BoleroTheme.typography.bodyNormalBold,
            )
            // The date line is left out entirely when the date is null.
            item.date?.let { Text(text = DateFormatter.formatDate(it), style = BoleroTheme.typography.label) }
        }
        // The trailing button fires onScroll, which InboxScreen wires to the row's options action.
        IconButton(onClick = onScroll) {
            Icon(
                painter = painterResource(R.drawable.ic_more_vertical),
                contentDescription = stringResource(R.string.screen_communication_menu_dialog_title),
                tint = BoleroTheme.colors.iconTint,
            )
        }
    }
}
