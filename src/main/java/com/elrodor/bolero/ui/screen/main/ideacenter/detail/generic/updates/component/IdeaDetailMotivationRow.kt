/*
 * Renders one tappable motivation entry as a horizontal row: an optional square logo, the
 * motivation name on a single line, and a trailing chevron. Tapping anywhere in the row calls the
 * supplied action with no arguments and shows a ripple in the theme's ripple color. The caller's
 * modifier is applied first, so its size or spacing constraints wrap both the clickable area and
 * the inner padding.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.MotivationNavigationAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun IdeaDetailMotivationRow(
    modifier: Modifier,
    motivation: IdeaPublicationMotivationsResponse.Motivation,
    action: MotivationNavigationAction
) {
    // clickable comes before padding, so the 16dp horizontal and 12dp vertical padding lie inside
    // the touch target and ripple bounds; swapping the order would shrink the tappable area to the
    // bare content. The remembered interaction source keeps one instance across recompositions.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = { action.invoke() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // When logo is null no avatar is emitted and spacedBy adds no gap for it, so the name
        // starts right at the left padding.
        motivation.logo?.let {
            AvatarComponent(
                shape = AvatarShape.SQUARED,
                size = AvatarSize.SMALL,
                image = it,
                backgroundColor = Color.Transparent,
                contentScale = ContentScale.Fit
            )
        }
        // weight(1f) gives the name all width left after the logo and the 24dp chevron, keeping
        // the chevron pinned to the right edge; long names are cut at one line.
        Text(
            modifier = Modifier.weight(1f),
            text = motivation.name,
            style = BoleroTheme.typography.body.title,
            maxLines = 1
        )
        // Decorative chevron: a null contentDescription keeps it out of accessibility output, so
        // the row is announced by its text.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_filled),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = BoleroTheme.colors.textSecondary
        )
    }
}
