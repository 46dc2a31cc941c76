/*
 * Renders a popup body: an optional title, a description, optional extra content, a divider, and
 * then the action buttons. popupContent picks a side-by-side row or a stacked column for the
 * actions. layoutActions emits each action through actionItem and places a divider box between
 * neighbours. actionItem picks the text style from the action's type. The whole popup is merged
 * for accessibility and reported as a one-column collection with one row per action.
 */
package com.elrodor.bolero.ui.component.common.dialog.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import modifiers.fillHeightModifier
import modifiers.fillWidthModifier

@Composable
fun popupContent(title: String?, description: String, content: @Composable (() -> Unit)? = null, actions: List<BoleroPopupAction>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // The row count is the number of actions, even when they are laid out horizontally
                // in a single Row.
                collectionInfo = CollectionInfo(rowCount = actions.size, columnCount = 1)
            }
    ) {
        Column(modifier = Modifier.padding(24.dp)) {
            // A null title drops both the title text and the 4.dp spacer under it.
            title?.let {
                Text(text = it, style = BoleroTheme.typography.popup.title)
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(text = description, style = BoleroTheme.typography.popup.description)
            content?.invoke()
        }
        BoleroDivider(modifier = Modifier.fillMaxWidth())
        // At most two actions with short labels are laid out side by side
        if (actions.size <= 2 && actions.none { it.label.length > 25 }) {
            // The IntrinsicSize.Min height lets the divider boxes between items take the row's
            // height instead of growing without limit.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                layoutActions(
                    actions = actions,
                    modifier = Modifier.weight(1f),
                    isHorizontalLayout = true
                )
            }
        } else {
            Column {
                layoutActions(
                    actions = actions,
                    modifier = Modifier.fillMaxWidth(),
                    isHorizontalLayout = false
                )
            }
        }
    }
}

@Composable
internal fun actionItem(modifier: Modifier, action: BoleroPopupAction) {
    // remember keeps the same interaction source across recompositions, so ripple state is not
    // reset.
    val interactionSource = remember { MutableInteractionSource() }
    val actionModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(color = BoleroTheme.colors.ripple),
            enabled = true,
            onClick = action.onClick
        )
        .padding(16.dp)

    // Affirmative actions and primary Destructive actions use the popup title style, while the
    // others use the action style. Destructive actions take the destructive label colour, and the
    // rest take the action label colour.
    val actionTextStyle = when (action.type) {
        is BoleroPopupAction.Type.Affirmative -> BoleroTheme.typography.popup.title.copy(color = BoleroTheme.colors.actionLabel, textAlign = TextAlign.Center)
        is BoleroPopupAction.Type.Dismissive -> BoleroTheme.typography.popup.action.copy(color = BoleroTheme.colors.actionLabel, textAlign = TextAlign.Center)
        is BoleroPopupAction.Type.Destructive -> if (action.type.primaryAction) {
            BoleroTheme.typography.popup.title.copy(color = BoleroTheme.colors.destructiveLabel, textAlign = TextAlign.Center)
        } else {
            BoleroTheme.typography.popup.action.copy(color = BoleroTheme.colors.destructiveLabel, textAlign = TextAlign.Center)
        }
    }
    // Labels are limited to one line in both layouts.
    Text(text = action.label, modifier = actionModifier, style = actionTextStyle, maxLines = 1)
}

@Composable
private fun layoutActions(actions: List<BoleroPopupAction>, modifier: Modifier, isHorizontalLayout: Boolean) =
    actions.mapIndexed { index, action ->
        actionItem(modifier = modifier, action = action)
        // A divider follows every action except the last, so n actions get n−1 dividers.
        if (index != actions.lastIndex) {
            Box(
                modifier = Modifier
                    .composedWith(isHorizontalLayout, fillHeightModifier)
                    .composedWith(!isHorizontalLayout, fillWidthModifier)
                    .background(BoleroTheme.colors.divider, shape = RectangleShape)
            )
        }
    }

/** The popup under the name the dialog contents call it by. */
@Composable
fun BoleroPopupContent(
    title: String?,
    description: String,
    content: @Composable (() -> Unit)? = null,
    actions: List<BoleroPopupAction>,
) = popupContent(title = title, description = description, content = content, actions = actions)
