/*
 * Renders an empty-state block in one of two layouts. showEmptyState reads the fields of a
 * BoleroEmptyStateComponentType and forwards them to the condensed or the default composable. The
 * condensed form stacks an optional title over a description with even 12.dp gaps. The default
 * form centres an optional illustration, title, description and action button, with fixed spacers
 * between them. Both layouts take their typography and text colour from BoleroTheme, and both let
 * the description carry its own click callback.
 */
@file:JvmName("BoleroEmptyStateComponentKt")
package com.elrodor.bolero.ui.component.common.states

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Add an empty state to indicate nothing to show
 */
@Composable
fun showEmptyState(modifier: Modifier, type: BoleroEmptyStateComponentType) {
    // Each subclass's fields pass through unchanged, and the caller's modifier goes on the outer
    // Column of whichever layout is chosen.
    when (type) {
        is BoleroEmptyStateComponentType.Condensed -> showCondensedEmptyState(
            modifier = modifier,
            title = type.title,
            description = type.description,
            descriptionAnnotatedTextClickCallback = type.descriptionAnnotatedTextClickCallback
        )

        is BoleroEmptyStateComponentType.Default -> showDefaultEmptyState(
            modifier = modifier,
            illustration = type.illustration,
            title = type.title,
            description = type.description,
            descriptionAnnotatedTextClickCallback = type.descriptionAnnotatedTextClickCallback,
            action = type.action,
            actionClickListener = type.actionClickListener
        )
    }
}

@Composable
fun showCondensedEmptyState(
    modifier: Modifier,
    title: String?,
    description: AnnotatedString,
    descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback?
) {
    // spacedBy with CenterVertically puts 12.dp between the children and centres the group.
    // Without a title only the description remains, so no gap is added.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        if (title != null) {
            com.elrodor.bolero.ui.component.common.text.Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                maxLines = 2,
                style = BoleroTheme.typography.title.copy(textAlign = TextAlign.Center)
            )
        }
        com.elrodor.bolero.ui.component.common.text.AnnotatedText(
            modifier = Modifier
                .fillMaxWidth(),
            text = description,
            style = BoleroTheme.typography.body.copy(
                color = BoleroTheme.colors.text,
                textAlign = when (title) {
                    // Without a title the description aligns to the start edge. With a title it is
                    // centred under it, so title null gives TextAlign.Start and any title gives
                    // TextAlign.Center.
                    null -> TextAlign.Start
                    else -> TextAlign.Center
                }
            ),
            clickCallback = descriptionAnnotatedTextClickCallback
        )
    }
}

@Composable
fun showDefaultEmptyState(
    modifier: Modifier,
    @DrawableRes illustration: Int?,
    title: String?,
    description: AnnotatedString,
    descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback?,
    action: String?,
    actionClickListener: (() -> Unit)?
) {
    // Gaps here come from explicit Spacers rather than spacedBy. Each Spacer is emitted only
    // together with the element above it, so a missing element leaves no stray gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration is drawn as decorative, with no content description, in a 156.dp
        // square.
        if (illustration != null) {
            Image(
                painter = painterResource(illustration),
                contentDescription = null,
                modifier = Modifier.size(156.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (title != null) {
            com.elrodor.bolero.ui.component.common.text.Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                maxLines = 2,
                style = BoleroTheme.typography.title.copy(textAlign = TextAlign.Center)
            )
            // The 12.dp gap under the title matches the spacing used by the condensed layout.
            Spacer(modifier = Modifier.height(12.dp))
        }
        com.elrodor.bolero.ui.component.common.text.AnnotatedText(
            modifier = Modifier.fillMaxWidth(),
            text = description,
            style = BoleroTheme.typography.body.copy(
                color = BoleroTheme.colors.text,
                textAlign = TextAlign.Center
            ),
            clickCallback = descriptionAnnotatedTextClickCallback
        )
        // The button appears whenever action text is given. If actionClickListener is null, the
        // button is still shown, but a click does nothing.
        if (action != null) {
            Spacer(modifier = Modifier.height(32.dp))
            BoleroButton(
                text = action,
                onClick = { actionClickListener?.invoke() }
            )
        }
    }
}
