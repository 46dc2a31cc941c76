/*
 * Renders the landing screen as one composable built from state its caller owns. Two full-screen
 * images form the background. A column is drawn over them: a step progress bar, a back action, a
 * tap area that also shows an animated hint, a description and a row of actions. The caller's hint
 * state selects what both animated regions show. The step index and the progress animatable are
 * read only inside the progress bar's lambdas.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.activity.ComponentActivity
import app.compose.lambdas.ScreenActionFunction
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.landing.component.LandingStepProgressBar
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.enums.EnumEntries

/**
 * Takes no state of its own. The step index, progress animatable and current hint all come from
 * the caller, and this composable only reads them. Taps are forwarded to the callbacks and the
 * view model.
 */
@Composable
internal fun LandingScreenContent(
    steps: EnumEntries<LandingHint>,
    stepIndex: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    screenControls: ScreenControls,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    resources: BoleroResources,
    currentHint: State<LandingHint>,
    hintState: MutableState<LandingHint>,
    viewModel: LandingViewModel,
    activity: ComponentActivity,
    padding: PaddingValues,
) {
    // The root Box stacks its children in order, so each later child is drawn over the ones before
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics {

            },
    ) {
        // The bottom background layer. FillBounds stretches the image to the Box without keeping
        // its aspect ratio.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(2131230851),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // This image is drawn over the first. Crop keeps its aspect ratio and clips whatever
        // overflows the screen.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(2131230860),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // The system-bar insets are applied first and the caller's padding is added inside them.
        // animateContentSize animates any change in the column's measured size.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .animateContentSize()
                .padding(padding)
                .semantics {

                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Each value is passed as a lambda, so it is read only when the bar calls it. For
            // example, `steps.size` is the number of LandingHint constants. The step-index lambda
            // is wrapped in remember, so the same instance is kept across recompositions.
            LandingStepProgressBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                { steps.size },
                remember { { stepIndex.intValue } },
                { progress.value }
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Tapping this action calls navigateUp on the caller's NavController.
            BoleroAction(
                modifier = Modifier
                    .padding(16.dp),
                type = BoleroActionType.IconWithBackgroundAndText(
                    iconRes = 2131230963,
                    color = BoleroTheme.colors.primary,
                    text = stringResource(2131821028)
                ),
                color = BoleroTheme.colors.onPrimary,
                onClick = { screenControls.navController.navigateUp() }
            )

            // weight(1f) gives this Box all the height left after the fixed-height children. That
            // pushes the description and actions to the bottom of the column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // Invisible tap zones over the left and right half of the screen
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // The two equally weighted Boxes split the row in half. This left half calls
                    // onLoginClick. No ripple or indication is shown, and its semantics come from
                    // PageButtonSemantics with the flag set to true.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = NoRippleInteractionSource(),
                                indication = null,
                                onClick = { onLoginClick() }
                            )
                            .semantics(properties = PageButtonSemantics(onLoginClick, resources, true)),
                    )
                    // The right half does the same with onRegisterClick, and passes false to
                    // PageButtonSemantics.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = NoRippleInteractionSource(),
                                indication = null,
                                onClick = { onRegisterClick() }
                            )
                            .semantics(properties = PageButtonSemantics(onRegisterClick, resources, false)),
                    )
                }

                // Drawn after the tap Row, so it sits above the tap zones. When currentHint
                // changes, the old content fades out while the new one fades in. The transition
                // lambda is remembered so each recomposition reuses it. Its content is built from
                // the same progress animatable the bar reads.
                AnimatedContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 32.dp),
                    targetState = currentHint.value,
                    transitionSpec = remember { { fadeIn() togetherWith fadeOut() } },
                    label = "animation",
                    content = LandingLottieContent(progress),
                )
            }

            // Keyed on the same currentHint value as the animation above, so both regions switch
            // together. Here the transition is AnimatedContent's default.
            AnimatedContent(
                modifier = Modifier.fillMaxWidth(),
                targetState = currentHint.value,
                label = "landing-description",
            ) { screen ->
                LandingPageContent(screen)
            }

            // The first action calls the view model's onSignInClicked. The second builds a
            // ScreenActionFunction from the screen controls, activity, resources and the value 3,
            // then invokes it immediately.
            LandingActions(
                { viewModel.onSignInClicked() },
                { ScreenActionFunction(screenControls, activity, resources, 3).invoke() },
            )
        }
    }
}
