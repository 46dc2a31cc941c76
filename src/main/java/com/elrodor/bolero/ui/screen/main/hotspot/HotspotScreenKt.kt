/*
 * Lays out the hotspot page for the instrument given by iwNotation: a header, a price graph, a
 * scrollable details area and a trading footer. HotspotScreen owns the saved GraphState and the
 * orientation lock, and picks the landscape or portrait tree from the current configuration. The
 * child composables get read-only values plus callbacks that write back into that state. In
 * portrait, gestures on the graph and the details move between DEFAULT, EXPANDED and COLLAPSED,
 * which shows or hides each section. Leaving landscape forces portrait and later releases the
 * lock.
 */
@file:JvmName("HotspotScreenKt")
package com.elrodor.bolero.ui.screen.main.hotspot

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotContent
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphSection
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.HotspotFooter
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.isTouchExplorationEnabledCompose
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.ui.screen.main.MainDestination
import kotlinx.coroutines.delay

/**
 * Takes the height as a lambda so the value is read inside this spacer's own scope. When the
 * measured footer height changes, only this spacer recomposes, not the scrolling column around it.
 */
@Composable
fun HotspotSpacer(height: () -> Dp) {
    Spacer(modifier = Modifier.height(height.invoke()))
}

/**
 * Entry composable. Analytics and the first data loads run once per view model, and the
 * orientation logic runs from the back handler and the timed effect below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotspotScreen(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    iwNotation: String,
) {
    // The cast requires the hosting context to be a ComponentActivity, otherwise it throws a
    // ClassCastException. The activity is needed to set requestedOrientation.
    val activity = LocalContext.current as ComponentActivity
    val configuration = LocalConfiguration.current
    var selectedEntry by remember { mutableStateOf<Any?>(null) }

    // Saved state so the flag survives the activity being recreated when the rotation to portrait
    // takes effect. The timed effect below reads it after that recreation.
    var orientationChangeRequested by rememberSaveable { mutableStateOf(false) }
    // DEFAULT shows the header, a half-height graph and the details. EXPANDED shows only the graph
    // at full height. COLLAPSED hides the graph and keeps the header, details and footer.
    var graphState by rememberSaveable { mutableStateOf(GraphState.DEFAULT) }

    // When touch exploration is on, the drag-to-collapse gesture in the details is not installed,
    // and a forced portrait lock is released at once instead of after the delay.
    val isTalkBackEnabled = isTouchExplorationEnabledCompose()
    // refreshing is fixed at false, so no spinner is held. Pulling past 8 dp only resets the graph
    // to DEFAULT, which brings a collapsed graph back into view.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { graphState = GraphState.DEFAULT },
        refreshThreshold = 8.dp,
        refreshingOffset = 8.dp
    )
    // Animated share of the available height given to the graph column: 1.0 when EXPANDED, 0.5 in
    // any other state. It is passed down as a lambda and applied through fillMaxHeight.
    val headerPercentage by animateFloatAsState(
        targetValue = when (graphState) {
            GraphState.EXPANDED -> 1f
            else -> 0.5f
        }, animationSpec = spring(), label = "graph-header-percentage"
    )
    // Extra downward offset of the graph section, 16 dp when EXPANDED. With no header shown in
    // that state, this keeps the section off the top edge. The offset lambdas read it at
    // placement, so the animation does not recompose the section.
    val headerPadding by animateDpAsState(
        targetValue = when (graphState) {
            GraphState.EXPANDED -> 16.dp
            else -> 0.dp
        }, label = "header-padding"
    )

    // In landscape, back does not leave the screen: it resets the graph to DEFAULT, sets the
    // request flag and forces portrait. Only in portrait does it pop the navigation stack.
    BackHandler {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            graphState = GraphState.DEFAULT
            orientationChangeRequested = true
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            controls.navController.popBackStack()
        }
    }

    LaunchedEffect(activity) {
    }
    // Restarts whenever the flag or the TalkBack setting changes. If portrait was forced and
    // TalkBack is off, it keeps portrait for 5000 ms, then clears the flag and unlocks. In every
    // other case it unlocks immediately. Clearing the flag restarts the effect, which takes the
    // else branch and sets the same unlocked value again.
    LaunchedEffect(orientationChangeRequested, isTalkBackEnabled) {
        if (orientationChangeRequested && !isTalkBackEnabled) {
            delay(5000)
            orientationChangeRequested = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Keyed on the view model, so this runs once per view model instance and not on every
    // recomposition. Rotating does not repeat the tracking or the loads while the same instance is
    // kept.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotScreen(
                "hotspot",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.ItemNameParameter(iwNotation)
                )
            )
        )
        // The first graph load passes false as the last argument. The retry callbacks further down
        // pass true.
        viewModel.fetchGraph(viewModel.selectedPeriod, iwNotation, false)
        // The summary is requested only when one has not already arrived. Any earlier job is
        // cancelled before the new one is stored, so at most one summary request stays referenced
        // by summaryJob.
        if (viewModel.summaryState !is NetworkDataState.Success) {
            viewModel.summaryJob?.cancel()
            viewModel.summaryJob = viewModel.fetchSummary(iwNotation)
        }
        viewModel.isRefreshing.value = false
    }

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        HotspotLandscapeContent(
            screenControls = controls,
            onClearSelection = { selectedEntry = null },
            onSelectedEntryChanged = { selectedEntry = it },
            model = viewModel,
            iwNotation = iwNotation,
            headerPadding = { headerPadding },
            orientation = configuration.orientation,
            onOrientationChangeRequested = { orientationChangeRequested = it },
            onGraphStateChanged = { graphState = it },
        )
    } else {
        HotspotPortraitContent(
            graphState = graphState,
            model = viewModel,
            screenControls = controls,
            iwNotation = iwNotation,
            watchlistsViewModel = watchlistsViewModel,
            heightFraction = { headerPercentage },
            headerPadding = { headerPadding },
            onClearSelection = { selectedEntry = null },
            onSelectedEntryChanged = { selectedEntry = it },
            onGraphStateChanged = { graphState = it },
            orientation = configuration.orientation,
            pullRefreshState = pullRefreshState,
            isTalkBackEnabled = isTalkBackEnabled,
        )
    }
}

/**
 * Portrait graph block. Its height follows heightFraction, and it contains the period section plus
 * the graph itself. Both read graphState to decide their look.
 */
@Composable
fun HotspotFullScreenGraph(
    heightFraction: () -> Float,
    graphState: GraphState,
    onGraphStateChanged: (GraphState) -> Unit,
    headerPadding: () -> Dp,
    model: HotspotViewModel,
    screenControls: ScreenControls,
    orientation: Int,
    onClearSelection: () -> Unit,
    onSelectedEntryChanged: (Any?) -> Unit,
    iwNotation: String,
) {
    // The drag gesture is applied through composedWith with graphState == DEFAULT. An upward drag
    // (negative dragAmount) collapses the graph and a downward one expands it. The callback fires
    // on each drag movement, so a single drag can report the state repeatedly.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(heightFraction())
            .composedWith(graphState == GraphState.DEFAULT) {
                pointerInput(Unit) {
                    detectVerticalDragGestures { _, dragAmount ->
                        onGraphStateChanged(if (dragAmount < 0) GraphState.COLLAPSED else GraphState.EXPANDED)
                    }
                }
            }
    ) {
        HotspotGraphSection(
            Modifier
                .fillMaxWidth()
                .offset { IntOffset(x = 0, y = headerPadding().roundToPx()) },
            model,
            graphState,
            { graphState },
            onGraphStateChanged,
        )
        // A tap on the graph area is likewise tied to the DEFAULT state and expands it. The retry
        // lambda reloads the currently selected period.
        HotspotGraphComponent(
            Modifier
                .fillMaxSize()
                .composedWith(graphState == GraphState.DEFAULT) {
                    pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onGraphStateChanged(GraphState.EXPANDED)
                            }
                        )
                    }
                },
            screenControls,
            { onClearSelection() },
            graphState,
            model,
            orientation,
            { model.fetchGraph(model.selectedPeriod, iwNotation, true) },
            onSelectedEntryChanged,
        )
    }
}

/**
 * Header bar with the instrument title, an add-to-watchlist button and a back button. The title is
 * limited to one line when COLLAPSED and two lines otherwise, so the header stays shorter once the
 * graph is gone.
 */
@Composable
fun HotspotHeaderContent(
    viewModel: HotspotViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    graphState: GraphState,
    screenControls: ScreenControls,
    iwNotation: String,
) {
    BoleroHeader(
        Modifier,
        false,
        false,
        content = {
            Text(
                text = viewModel.headerTitle,
                maxLines = if (graphState == GraphState.COLLAPSED) 1 else 2,
                color = BoleroHeaderColors.themeColors().titleColor,
            )
        },
        menu = {
            IconButton(
                onClick = {
                    HotspotAddToWatchlistDialog(0, screenControls, watchlistsViewModel, iwNotation)()
                }
            ) {
                // The accessible label is read from string resources during composition.
                Icon(imageVector = Icons.Default.Add, contentDescription = androidx.compose.ui.res.stringResource(com.elrodor.bolero.R.string.a11y_add_to_watchlist), tint = BoleroHeaderColors.themeColors().iconTint)
            }
        },
        onBackButtonClicked = { screenControls.navController.popBackStack() }
    )
}

/**
 * Landscape layout: the graph fills the screen behind the period section, and both are always
 * drawn as EXPANDED whatever the saved state holds.
 */
@Composable
fun HotspotLandscapeContent(
    screenControls: ScreenControls,
    onClearSelection: () -> Unit,
    onSelectedEntryChanged: (Any?) -> Unit,
    model: HotspotViewModel,
    iwNotation: String,
    headerPadding: () -> Dp,
    orientation: Int,
    onOrientationChangeRequested: (Boolean) -> Unit,
    onGraphStateChanged: (GraphState) -> Unit,
) {
    // Held so the section callback can request portrait directly.
    val activity = LocalContext.current as Activity
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryGradient())
            .statusBarsPadding()
    ) {
        HotspotGraphComponent(
            Modifier.fillMaxSize(),
            screenControls,
            { onClearSelection() },
            GraphState.EXPANDED,
            model,
            orientation,
            { model.fetchGraph(model.selectedPeriod, iwNotation, true) },
            onSelectedEntryChanged,
        )
        // Any state change reported by the section does three things: it updates the saved state,
        // raises the request flag and forces portrait. So using this control in landscape returns
        // the screen to portrait, and the timed effect in HotspotScreen later releases the lock.
        HotspotGraphSection(
            Modifier
                .fillMaxWidth()
                .offset { IntOffset(x = 0, y = headerPadding().roundToPx()) },
            model,
            GraphState.EXPANDED,
            { GraphState.EXPANDED },
            { newState ->
                onGraphStateChanged(newState)
                onOrientationChangeRequested(true)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            },
        )
    }
}

/**
 * Portrait layout: a gradient column holding the header and graph, then the details filling the
 * remaining height, with the footer overlaid at the bottom of the outer Box.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HotspotPortraitContent(
    graphState: GraphState,
    model: HotspotViewModel,
    screenControls: ScreenControls,
    iwNotation: String,
    watchlistsViewModel: WatchlistsViewModel,
    heightFraction: () -> Float,
    headerPadding: () -> Dp,
    onClearSelection: () -> Unit,
    onSelectedEntryChanged: (Any?) -> Unit,
    onGraphStateChanged: (GraphState) -> Unit,
    orientation: Int,
    pullRefreshState: PullRefreshState,
    isTalkBackEnabled: Boolean,
) {
    // Collected as Compose state so enabling or disabling the footer actions recomposes this
    // function.
    val isFooterEnabled by model.isFooterEnabled.collectAsState()
    val scrollState = rememberScrollState()
    // Starts at 0 dp until the first measurement, so the bottom spacer in the details has no
    // height before the footer is laid out.
    var footerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .background(primaryGradient())
                    .statusBarsPadding()
                    .wrapContentHeight()
            ) {
                // The header is hidden only in EXPANDED. It grows from the top on entry and
                // shrinks towards the bottom on exit.
                AnimatedVisibility(
                    visible = graphState != GraphState.EXPANDED,
                    modifier = Modifier.wrapContentHeight(),
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
                ) {
                    HotspotHeaderContent(
                        viewModel = model,
                        watchlistsViewModel = watchlistsViewModel,
                        graphState = graphState,
                        screenControls = screenControls,
                        iwNotation = iwNotation
                    )
                }

                // The graph is hidden only in COLLAPSED. Together with the header rule, DEFAULT
                // shows both.
                AnimatedVisibility(
                    visible = graphState != GraphState.COLLAPSED,
                    modifier = Modifier.wrapContentHeight(),
                    enter = expandVertically(expandFrom = Alignment.Bottom),
                    exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
                ) {
                    HotspotFullScreenGraph(
                        heightFraction = heightFraction,
                        graphState = graphState,
                        onGraphStateChanged = onGraphStateChanged,
                        headerPadding = headerPadding,
                        model = model,
                        screenControls = screenControls,
                        orientation = orientation,
                        onClearSelection = onClearSelection,
                        onSelectedEntryChanged = onSelectedEntryChanged,
                        iwNotation = iwNotation
                    )
                }
            }

            // weight(1f) gives the details whatever height the gradient column leaves. They fade
            // out in EXPANDED so the graph can take the screen.
            AnimatedVisibility(
                visible = graphState != GraphState.EXPANDED,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                HotspotScrollContent(
                    model = model,
                    screenControls = screenControls,
                    scrollState = scrollState,
                    pullRefreshState = pullRefreshState,
                    footerHeight = { footerHeight },
                    onGraphStateChanged = onGraphStateChanged,
                    isTalkBackEnabled = isTalkBackEnabled
                )
            }
        }

        // Footer height is measured so the scrolling content can leave room for it
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { footerHeight = with(density) { it.height.toDp() } }
        ) {
            // No footer in EXPANDED. When nothing is drawn here the Box measures zero, and the
            // spacer in the details shrinks with it.
            if (graphState != GraphState.EXPANDED) {
                // The footer appears only once footerState holds a value. Its actions are enabled
                // when the flag is set and no load is running. Buy and sell go through the same
                // action handler with a different TransactionType, and the third action opens the
                // options destination for this instrument.
                model.footerState.value?.let { footer ->
                    HotspotFooter(
                        footer,
                        isFooterEnabled && !model.isLoading.value,
                        scrollState,
                        { graphState == GraphState.COLLAPSED },
                        { HotspotActionHandler(screenControls, iwNotation, model)(TransactionType.BUY) },
                        { HotspotActionHandler(screenControls, iwNotation, model)(TransactionType.SELL) },
                        { screenControls.navController.navigate(MainDestination.Hotspot.Options(iwNotation)) },
                    )
                }
            }
        }
    }
}

/**
 * Scrollable details with pull-to-refresh. The refresh state is created in HotspotScreen, so a
 * pull there resets the graph to DEFAULT.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HotspotScrollContent(
    model: HotspotViewModel,
    screenControls: ScreenControls,
    scrollState: ScrollState,
    pullRefreshState: PullRefreshState,
    footerHeight: () -> Dp,
    onGraphStateChanged: (GraphState) -> Unit,
    isTalkBackEnabled: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // On top of normal scrolling, an upward drag collapses the graph when TalkBack is off.
        // Downward drags change nothing here; reopening the graph is done by the pull-to-refresh
        // gesture.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .composedWith(!isTalkBackEnabled) {
                    pointerInput(Unit) {
                        detectVerticalDragGestures { _, dragAmount ->
                            if (dragAmount < 0) {
                                onGraphStateChanged(GraphState.COLLAPSED)
                            }
                        }
                    }
                }
        ) {
            // The page's sections appear once the summary has arrived.
            model.summaryState.asSuccess()?.data?.let { summary -> HotspotContent(screenControls, model, true, summary) }
            // Pads the end of the scrolling content by the footer's measured height, so the last
            // section can scroll clear of the overlaid footer.
            HotspotSpacer(footerHeight)
        }
    }
}
