/*
 * Shows the sign-in landing tour, which cycles through LandingHint pages and fills a progress
 * value from 0 to 1 over five seconds before moving to the next page. The page index and the
 * Animatable progress are shared state. previousItem and nextItem cancel the shared job, reset
 * progress and wrap the index. A LaunchedEffect keyed on the page restarts the fill after every
 * change. Auto-advance stays off while TalkBack is on, while auth is loading, or when system
 * animations are disabled. LandingPageContent draws one hint, and LandingActions offers the login
 * and demo buttons.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScreenActionFunction
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.isTouchExplorationEnabledCompose
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Must be hosted in a ComponentActivity, because the local context is cast to one and any other
 * host throws ClassCastException.
 */
@Composable
internal fun LandingScreen(
    controls: ScreenControls,
    viewModel: LandingViewModel,
    authViewModel: AuthViewModel,
) {

    val coroutineScope = rememberCoroutineScope()
    // When true, the auto-advance effect exits at once, so pages change only through previousItem
    // and nextItem.
    val isTalkBackEnabled = isTouchExplorationEnabledCompose()
    val activity = LocalContext.current as ComponentActivity

    // Shared by both page transitions so a new one replaces the running one
    var job: Job? by remember { mutableStateOf(null) }

    // The declaration order of the enum entries fixes the page order and the wrap-around ends.
    val pagerItems = remember { LandingHint.entries }

    // Kept as a State object so the same index can be handed to LandingScreenContent, while page
    // delegates to it locally.
    val pageState = remember { mutableIntStateOf(0) }
    var page by pageState
    // Recomputed only when page changes, giving the hint for the current index.
    val currentHint = remember { derivedStateOf { pagerItems[page] } }
    var increasing by remember { mutableStateOf(!isTalkBackEnabled) }

    // Holds the fraction of the current page's five-second dwell that has elapsed.
    val progress = remember { Animatable(0f) }

    // Auto-advancing is only done when system transition and animator animations are enabled
    val hasTransitionAnimations = remember {
        // A transition or animator duration scale of 0 means animations are turned off; a failed
        // transition read also counts as off.
        try {
            // The transition read has no default, so an unset value throws and falls to the catch.
            // The animator read defaults to 1f.
            Settings.Global.getFloat(
                activity.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE
            ) > 0 && Settings.Global.getFloat(
                activity.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            ) > 0
        } catch (e: Exception) {
            false
        }
    }

    // Wraps backwards: with three hints, page 0 becomes 2.
    val previousItem: () -> Unit = {
        job?.cancel()
        job = coroutineScope.launch {
            // A second tap within 100 ms cancels this job first, so only the last tap's page
            // change is applied.
            delay(100)
            increasing = false
            progress.snapTo(0f)
            val previous = page - 1
            page = if (previous < 0) pagerItems.lastIndex else previous
        }
    }

    // Wraps forwards: with three hints, page 2 becomes 0.
    val nextItem: () -> Unit = {
        job?.cancel()
        job = coroutineScope.launch {
            delay(100)
            increasing = !isTalkBackEnabled
            progress.snapTo(0f)
            val next = page + 1
            page = if (next >= pagerItems.size) 0 else next
        }
    }

    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }

    // A change in loading, page or TalkBack cancels the running fill and starts this block again.
    LaunchedEffect(
        authViewModel.isLoading.value,
        page,
        isTalkBackEnabled
    ) {
        if (isTalkBackEnabled) return@LaunchedEffect
        // Progress is non-zero only when a restart interrupts a fill, such as when loading
        // toggles. In that case the bar is reset and held for one second before refilling. A
        // normal advance already snapped it to 0.
        if (progress.value != 0f) {
            progress.snapTo(0f)
            delay(1.seconds)
        }
        // While loading, or with animations off, progress stays at 0 and the page never advances
        // on its own.
        if (!authViewModel.isLoading.value && hasTransitionAnimations) {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(5000, easing = LinearEasing)
            )
            // nextItem launches in the composition's scope rather than this effect's. This lets
            // the page change survive the effect cancellation that the change itself triggers.
            nextItem()
        }
    }
    // Runs once per view model instance, tracking the screen before init receives the controls.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(
            AnalyticsScreen.TrackAuthenticationOverviewScreen()
        )
        viewModel.init(controls)
    }
    // The extra state passed here is created once, seeded with the hint shown on first
    // composition.
    BoleroScaffold { paddingModifier ->
        // The halves of the tour turn its pages back and on; the hint state is not read there.
        LandingScreenContent(
            pagerItems, pageState, progress, controls, previousItem, nextItem, controls.resources,
            currentHint, remember { mutableStateOf(currentHint.value) }, viewModel, activity, paddingModifier,
        )
    }
}

/**
 * Stacks the hint's square avatar, title and subtitle, spaced 12 dp apart inside 24 dp padding.
 */
@Composable
fun LandingPageContent(hint: LandingHint) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
    ) {
        AvatarComponent(
            size = AvatarSize.BIG,
            shape = AvatarShape.SQUARED,
            icon = hint.image,
            backgroundColor = BoleroTheme.colors.primary,
            textColor = BoleroTheme.colors.onPrimary,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { },
            text = stringResource(hint.titleRes),
            style = BoleroTheme.typography.headline.copy(
                color = BoleroTheme.colors.primary
            ),
        )
        Spacer(Modifier.height(12.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { },
            text = stringResource(hint.subTitleRes),
            style = BoleroTheme.typography.paragraphMedium.copy(
                color = BoleroTheme.colors.secondary
            ),
        )
    }
}

/**
 * Lays out two equal-width buttons side by side. Login calls clickOrPage and carries the
 * "bolero:login" test tag. The secondary demo button calls action.
 */
@Composable
fun LandingActions(
    clickOrPage: () -> Unit,
    action: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BoleroButton(
            modifier = Modifier
                .weight(1f)
                .testTag("bolero:login")
                .semantics { },
            text = stringResource(id = R.string.screen_welcome_login_button),
            fullWidth = true,
            onClick = {
                clickOrPage()
            },
        )
        BoleroButton(
            modifier = Modifier
                .weight(1f)
                .semantics { },
            text = stringResource(id = R.string.screen_welcome_demo_button),
            type = BoleroButtonType.SECONDARY,
            fullWidth = true,
            onClick = {
                action()
            },
        )
    }
}
