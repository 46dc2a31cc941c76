/*
 * Shows either a row of actions or a single line of text inside an animated container, chosen by
 * the Boolean passed on each call. The class is itself a composable function of
 * AnimatedContentScope and that flag, so an instance can be handed over wherever such a content
 * lambda is expected. All its inputs come from the constructor and stay fixed for the instance. In
 * the action row, two primary buttons sit on either side of a small round close icon. The icon
 * calls onPrimaryClick(false), and the caller decides what collapsing means.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

class BoleroFloatingActionAreaContent(
    private val text: String,
    private val highlighted: Boolean,
    private val primaryAction: BoleroFloatingActionAreaAction,
    private val onPrimaryClick: (Boolean) -> Unit,
    private val secondaryAction: BoleroFloatingActionAreaAction,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, actions: Boolean) {
        // When true, the action row is built. When false, only the stored text is shown.
        if (actions) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take weight 1f, so they share equally the width left after the 28dp
                // icon and the two 16dp gaps.
                BoleroButton(
                    modifier = Modifier.weight(1f),
                    style = BoleroButtonType.PRIMARY,
                    text = primaryAction.text,
                    enabled = primaryAction.enabled,
                    large = true,
                    onMoneyClick = primaryAction.onClick,
                )
                // The Animatable is remembered, so the angle survives recomposition. It starts
                // again at 0 degrees each time this branch enters composition.
                val rotation = remember { Animatable(0f) }
                // The effect is keyed on the remembered Animatable, so the quarter turn to 90
                // degrees runs once when the row appears, not on every recomposition.
                LaunchedEffect(rotation) { rotation.animateTo(90f) }
                // The same circle shape clips the icon and draws its background, so the fill and
                // the ripple stay round. Padding comes after clickable, so the glyph is 28 − 2×6 =
                // 16dp inside a 28dp tappable circle.
                val shape = CircleShape
                // The interaction source is remembered, so press state for the ripple carries
                // across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // Rotating round close button that collapses the actions again.
                Icon(
                    modifier = Modifier
                        .rotate(rotation.value)
                        .clip(shape)
                        .background(BoleroTheme.colors.iconBackground, shape)
                        .size(28.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = BoleroTheme.colors.primary),
                            onClick = { onPrimaryClick(false) },
                        )
                        .padding(6.dp),
                    painter = R.drawable.bolero_ic_close.painterResource(),
                    contentDescription = null,
                    tint = BoleroTheme.colors.primary
                )
                // This button mirrors the first one, using the secondary action's text, enabled
                // state and click handler.
                BoleroButton(
                    modifier = Modifier.weight(1f),
                    style = BoleroButtonType.PRIMARY,
                    text = secondaryAction.text,
                    enabled = secondaryAction.enabled,
                    large = true,
                    onMoneyClick = secondaryAction.onClick,
                )
            }
        } else {
            // Highlighted text takes the primary color, and otherwise the subtle text color, on
            // the regular body style centered.
            val textStyle = BoleroTheme.typography.body.regular.copy(
                color = if (highlighted) BoleroTheme.colors.primary else BoleroTheme.colors.textSubtle,
                textAlign = TextAlign.Center,
            )
            // maxLines = 1 keeps the collapsed state to one line however long the text is.
            Text(
                text = text,
                style = textStyle,
                maxLines = 1,
            )
        }
    }
}
