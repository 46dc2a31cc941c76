/*
 * Draws a rounded message card whose background and content colors follow the BoleroMessage
 * subtype, with an optional icon and title row above an annotated description. The description may
 * be cut to two lines: with collapsible set, a saved expanded flag starts false and an inline
 * action flips it. Otherwise an inline action is shown only when actionText is given, and it
 * forwards to onClick. Colors are resolved first, then everything is laid out in one Column.
 */
package com.elrodor.bolero.ui.component.common.message

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.AnnotationUtil

@Composable
fun ContextualMessage(
    modifier: Modifier = Modifier,
    message: BoleroMessage,
    @DrawableRes icon: Int? = null,
    collapsible: Boolean = false,
    actionText: String? = null,
    callback: AnnotatedTextClickCallback? = null,
    onClick: (() -> Unit)? = null,
) {
    // Starts as the opposite of collapsible, so a card that cannot collapse stays expanded and
    // shows every line; rememberSaveable keeps the flag across recreation.
    var expanded by rememberSaveable { mutableStateOf(!collapsible) }
    // This when has no else branch, so it must cover each BoleroMessage subtype; adding a subtype
    // needs a branch here and in contentColor.
    val containerColor = when (message) {
        is BoleroMessage.Success -> BoleroTheme.colors.successBackground
        is BoleroMessage.Warning -> BoleroTheme.colors.warningBackground
        is BoleroMessage.Error -> BoleroTheme.colors.errorBackground
        is BoleroMessage.Info -> BoleroTheme.colors.infoBackground
    }
    // One color tints the icon, title, description and action, so all of them match the chosen
    // background.
    val contentColor = when (message) {
        is BoleroMessage.Success -> BoleroTheme.colors.successForeground
        is BoleroMessage.Warning -> BoleroTheme.colors.warningForeground
        is BoleroMessage.Error -> BoleroTheme.colors.errorForeground
        is BoleroMessage.Info -> BoleroTheme.colors.infoForeground
    }
    // Title is nullable; when it is null, no title Text is drawn.
    val title = message.title

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(containerColor)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor,
                )
            }
            if (title != null) {
                Text(
                    modifier = Modifier.semantics {
                        // The title is still drawn, but screen readers skip it.
                        hideFromAccessibility()
                    },
                    text = title,
                    style = BoleroTheme.typography.message.title.copy(color = contentColor),
                )
            }
        }
        // The 4dp gap is added only when the row has content, so a card with neither icon nor
        // title starts with the description.
        if (icon != null || title != null) Spacer(modifier = Modifier.height(4.dp))
        // animateContentSize smooths the height change when maxLines switches between 2 and
        // Int.MAX_VALUE; clicks on annotated spans go to callback.
        AnnotatedText(
            modifier = Modifier.animateContentSize(),
            text = AnnotationUtil.rememberAnnotatedString(message.description),
            style = BoleroTheme.typography.message.body.copy(color = contentColor),
            maxLines = if (expanded) Int.MAX_VALUE else 2,
            clickCallback = callback,
        )
        // When collapsible is true, actionText and onClick are ignored.
        if (collapsible) {
            Spacer(modifier = Modifier.height(8.dp))
            // The label is one of two string resources, picked by expanded; a click flips
            // expanded, which changes maxLines above.
            BoleroAction(
                type = BoleroActionType.Text(
                    text = if (expanded) stringResource(2131821227) else stringResource(2131821228),
                    type = TextActionType.INLINE,
                ),
                color = contentColor,
                onClick = { expanded = !expanded },
            )
        } else if (actionText != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // onClick may be null, and then the action is still drawn but a click does nothing.
            BoleroAction(
                type = BoleroActionType.Text(
                    text = actionText,
                    type = TextActionType.INLINE,
                ),
                color = contentColor,
                onClick = { onClick?.invoke() },
            )
        }
    }
}
