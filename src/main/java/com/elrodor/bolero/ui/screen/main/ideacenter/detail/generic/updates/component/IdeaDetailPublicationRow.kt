/*
 * Draws one tappable publication entry: an optional square logo, a column holding the title and
 * the formatted publication date, and a trailing chevron. The caller's onClick is handed straight
 * to clickable, which draws a themed ripple over the whole padded row. Children are top-aligned,
 * so when the text column is two lines tall the logo and chevron sit level with the title instead
 * of being centered on the row.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.esotericsoftware.kryo.serializers.SharedSteps

@Composable
fun IdeaDetailPublicationRow(
    modifier: Modifier,
    publication: IdeaPublicationUpdatesResponse.Publication,
    onClick: () -> Unit
) {
    // Modifier order matters here: clickable precedes padding, so the 16dp horizontal and 12dp
    // vertical padding are part of the tap and ripple area.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null logo emits nothing, and spacedBy(16dp) only spaces children that exist, so the
        // text column then starts at the left padding.
        publication.logo?.let {
            AvatarComponent(
                shape = AvatarShape.SQUARED,
                size = AvatarSize.SMALL,
                image = it,
                backgroundColor = Color.Transparent,
                contentScale = ContentScale.Fit
            )
        }
        // weight(1f) gives the column the width left after the logo and the 24dp icon, which keeps
        // the chevron fixed at the right edge however long the title is.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at one line and spans the full weighted column width.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = publication.title,
                style = BoleroTheme.typography.body.title,
                maxLines = 1
            )
            // The date text is built by SharedSteps.dateLabel from publicationDate and
            // DateFormatter; unlike the title it sets no maxLines, so it may wrap onto more lines.
            // Its color comes from copying the caption style with the secondary text color.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = SharedSteps.dateLabel(publication.publicationDate, DateFormatter, false),
                style = BoleroTheme.typography.body.caption.copy(color = BoleroTheme.colors.textSecondary)
            )
        }
        // Decorative chevron with no content description, so accessibility reads only the row's
        // text.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_filled),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = BoleroTheme.colors.textSecondary
        )
    }
}
