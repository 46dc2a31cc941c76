/*
 * Draws one tab as a Material 3 Tab whose text color and an alpha animate with tween(). The alpha
 * moves to 1 when selected and to 0 otherwise. Both animated values go to TabContent, along with
 * the title, count and warning flag. The tab wraps its content width and carries its own
 * accessibility semantics.
 */
package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun Tab(
    modifier: Modifier = Modifier,
    selected: Boolean,
    highlight: Boolean,
    error: Boolean,
    text: String,
    count: Long?,
    warning: Boolean,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    // Selection outranks error. With highlight on, a selected tab is textPrimary even in error, an
    // unselected tab in error is accent, and any other unselected tab is textSecondary. With
    // highlight off, every tab stays textPrimary whatever its state.
    val textColor by animateColorAsState(
        when {
            highlight -> when {
                selected -> BoleroTheme.colors.textPrimary
                error -> BoleroTheme.colors.accent
                else -> BoleroTheme.colors.textSecondary
            }

            else -> BoleroTheme.colors.textPrimary
        },
        animationSpec = tween(),
        label = "textColor"
    )
    // The selected title style fades in while the tab is selected and fades out otherwise.
    val badgeAlpha by animateFloatAsState(
        if (selected) 1f else 0f,
        animationSpec = tween(),
        label = "alpha"
    )
    Tab(
        selected = selected,
        onClick = onClick,
        interactionSource = NoRippleInteractionSource(),
        modifier = modifier
            .wrapContentWidth()
            .semantics {
                // A null contentDescription falls back to the visible text, so screen readers
                // still get a label for the tab.
                this.contentDescription = contentDescription ?: text
                this.selected = selected
            },
    ) {
        TabContent(
            warning = warning,
            count = count,
            title = text,
            badgeAlpha = badgeAlpha,
            textColor = textColor,
            selected = selected,
        )
    }
}
