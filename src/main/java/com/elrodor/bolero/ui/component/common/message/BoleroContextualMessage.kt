package com.elrodor.bolero.ui.component.common.message

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.state.BoleroMessage

/**
 * The contextual message card with an action link, as the screens name it: [actionLabel] is the
 * link's text and [onClick] its action.
 */
@Composable
fun BoleroContextualMessage(
    modifier: Modifier = Modifier,
    message: BoleroMessage,
    @DrawableRes icon: Int? = null,
    actionLabel: String? = null,
    onClick: (() -> Unit)? = null,
) = ContextualMessage(
    modifier = modifier,
    message = message,
    icon = icon,
    actionText = actionLabel,
    onClick = onClick,
)
