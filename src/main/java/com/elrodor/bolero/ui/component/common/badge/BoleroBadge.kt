package com.elrodor.bolero.ui.component.common.badge

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * A composable badge component that displays icon or text content.
 *
 * The badge shows an icon when the type has one, otherwise its label, and nothing if it has neither.
 *
 * @param modifier Modifier to be applied to the badge container.
 * @param contentColor Color for the badge content (text or icon). Defaults to the theme's badge content color.
 * @param containerColor Color for the badge background. Defaults to the theme's badge background color.
 * @param enabled Whether to apply the conditional modifier to the badge. Defaults to false.
 * @param type The badge type defining size, content, and styling properties.
 */
@JvmName("Badge")
@Composable
public fun Badge(
    modifier: Modifier = Modifier,
    contentColor: Color = BoleroTheme.colors.badgeContent,
    containerColor: Color = BoleroTheme.colors.badgeBackground,
    enabled: Boolean = false,
    type: BoleroBadgeType,
) {
    // Color changes animate rather than jump, so swapping colors produces a fade.
    val contentColorState by animateColorAsState(targetValue = contentColor, label = "contentColor")
    val containerColorState by animateColorAsState(targetValue = containerColor, label = "backgroundColor")
    // Only Large uses the larger text style; every other type uses the default badge style.
    val style: TextStyle = when (type) {
        is BoleroBadgeType.Large -> BoleroTheme.typography.text.badgeLarge
        else -> BoleroTheme.typography.text.badge
    }

    // The background and border take the badge's type.size, and wrapContentSize stops a larger
    // incoming constraint from stretching the circle.
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(color = containerColorState, shape = CircleShape)
            .composedWith(enabled) { border(width = 1.dp, color = Color.White, shape = CircleShape) }
            .size(type.size.dp),
        contentAlignment = Alignment.Center,
    ) {
        // An icon wins over a label; if the type has neither, only the colored circle at type.size
        // is drawn.
        when {
            // The when condition has already checked for null; the !! is there because this
            // property is not smart-cast.
            type.iconRes != null -> Icon(
                painter = painterResource(type.iconRes!!),
                contentDescription = null,
                modifier = Modifier
                    .size(type.size.dp)
                    .padding(type.paddingHorizontal.dp),
                tint = contentColorState,
            )

            type.label != null -> Text(
                modifier = Modifier.padding(horizontal = type.paddingVertical.dp),
                text = type.label!!,
                style = style.copy(
                    color = contentColorState,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/** [Badge] with its colours named for the text and the background, as the buttons pass them. */
@Composable
public fun Badge(
    modifier: Modifier = Modifier,
    type: BoleroBadgeType,
    textColor: Color,
    backgroundColor: Color,
) {
    Badge(modifier = modifier, contentColor = textColor, containerColor = backgroundColor, type = type)
}

/** [Badge] in the theme's badge colours, with the type passed as badgeType. */
@Composable
public fun Badge(
    modifier: Modifier = Modifier,
    badgeType: BoleroBadgeType,
) {
    Badge(modifier = modifier, type = badgeType)
}
