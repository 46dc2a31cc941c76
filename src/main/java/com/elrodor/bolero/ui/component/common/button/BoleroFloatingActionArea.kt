package com.elrodor.bolero.ui.component.common.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.composedWith as conditional
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * A floating action area with a primary and a secondary action. While collapsed the whole area is
 * clickable.
 *
 * @param modifier Modifier applied to the area.
 * @param text The text shown in the area.
 * @param highlighted Together with [enabled] this raises the shadow of the area.
 * @param enabled Together with [highlighted] this raises the shadow of the area.
 * @param expanded Provides whether the area is expanded.
 * @param primaryAction The primary action for the component.
 * @param secondaryAction The secondary action for the component.
 * @param onExpansionStateChange Invoked to change the expansion state.
 */
@Composable
fun BoleroFloatingActionArea(
    modifier: Modifier,
    text: String,
    highlighted: Boolean,
    enabled: Boolean,
    expanded: () -> Boolean,
    primaryAction: BoleroFloatingActionAreaAction,
    secondaryAction: BoleroFloatingActionAreaAction,
    onExpansionStateChange: (expanded: Boolean) -> Unit,
) {
    // Only the first `expanded` lambda is kept, and it recomposes only when its Boolean result
    // changes.
    val isExpanded by remember { derivedStateOf(expanded) }
    val shape = remember { CircleShape }
    // Lifts to 4.dp only when both highlighted and enabled, otherwise lies flat at 0.dp.
    val elevation by animateDpAsState(
        targetValue = if (highlighted && enabled) 4.dp else 0.dp,
        label = "elevation",
    )
    // Collapsed uses 24.dp horizontal and 12.dp vertical padding; expanded uses 16.dp on every
    // side.
    val horizontalPadding by animateDpAsState(
        targetValue = if (isExpanded) 16.dp else 24.dp,
        label = "horizontalPadding",
    )
    val verticalPadding by animateDpAsState(
        targetValue = if (isExpanded) 16.dp else 12.dp,
        label = "verticalPadding",
    )
    // Shadow comes before clip so it is drawn outside the circle. The rectangular background is
    // then cut to the circle by the clip.
    Box(
        modifier = modifier
            .shadow(elevation = elevation, shape = shape, clip = true, ambientColor = BoleroTheme.colors.shadow, spotColor = BoleroTheme.colors.shadow)
            .clip(shape)
            .background(BoleroTheme.colors.surface, RectangleShape)
            .conditional(highlighted) {
                fillMaxWidth()
            }
            .conditional(!highlighted) {
                wrapContentWidth()
            }
            .conditional(!isExpanded) {
                // Only the collapsed area is clickable, and only when highlighted. It asks the
                // caller to expand rather than expanding itself.
                clickable(enabled = highlighted, onClick = { onExpansionStateChange(true) })
            }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // Crossfades between states. SizeTransform leaves clipping to the circle clip on this
        // content while the size springs.
        AnimatedContent(
            targetState = isExpanded,
            modifier = Modifier.clip(shape),
            transitionSpec = {
                (fadeIn() togetherWith fadeOut()).using(
                    SizeTransform(
                        clip = false,
                        sizeAnimationSpec = { _, _ -> spring(visibilityThreshold = IntSize.VisibilityThreshold) },
                    ),
                )
            },
            contentAlignment = Alignment.Center,
            label = "floating-action-area-content",
        ) {
            // Both states get the same arguments, positionally; the state shown is passed on invocation.
            BoleroFloatingActionAreaContent(
                text,
                highlighted,
                primaryAction,
                onExpansionStateChange,
                secondaryAction,
            )(this, it)
        }
    }
}
