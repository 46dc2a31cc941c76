/*
 * Draws a clickable highlight card: a cropped background image under a gradient overlay, with a
 * stamp pinned to the top and an optional date and a title pushed to the bottom. The caller
 * supplies all content and the click handler, and the title also serves as the image's content
 * description. The layers stack inside a Box in the order image, gradient, then text column, so
 * the text is drawn over the tinted picture.
 */
package com.elrodor.bolero.ui.component.common.articlehighlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * When date is null, the date line and its spacer are skipped. model is passed untyped to the
 * image component. onClick defaults to a no-op, but the tile is still clickable and still shows a
 * ripple when tapped.
 */
@Composable
fun articleHighlightTile(
    modifier: Modifier,
    title: String,
    stampValue: String,
    stampType: BoleroStampType = BoleroStampType.Informational(true, BoleroStampVersion.LIGHT, null),
    date: Long? = null,
    model: Any? = null,
    onClick: () -> Unit = {}
) {
    // clip comes before clickable so the primary-coloured ripple stays inside the 8dp rounded
    // corners. The interaction source is remembered so that each recomposition does not create a
    // new one.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.primary),
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        boleroImage(
            modifier = Modifier.fillMaxSize(),
            imageParameters = ImageParameters(
                model = model,
                contentDescription = title,
                contentScale = ContentScale.Crop
            )
        )

        // Gradient overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    LinearGradient(
                        listOf(
                            Color(0xFF260044).copy(alpha = 0.8f),
                            BoleroTheme.colors.secondary.copy(alpha = 0.2f)
                        )
                    )
                )
        )

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stamp
            BoleroStamp(
                text = { stampValue },
                type = stampType
            )

            // The weighted spacer takes all height left in the column, which keeps the stamp at
            // the top and pushes the date and title to the bottom. With Arrangement.Top alone,
            // they would sit directly under the stamp.
            Spacer(modifier = Modifier.weight(1f))

            // Date
            date?.let {
                // This is composed only when date is non-null. The value goes to
                // DateFormatter.formatDate together with false and is shown in caption style in
                // the on-image content colour.
                Text(
                    text = DateFormatter.formatDate(date, false),
                    modifier = Modifier.fillMaxWidth(),
                    style = BoleroTheme.typography.caption.copy(
                        color = BoleroTheme.colors.contentOnImage
                    )
                )
                // The 4dp gap sits inside the let block, so a tile without a date has no extra
                // space above the title.
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Title
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = BoleroTheme.typography.title.copy(
                    color = BoleroTheme.colors.contentOnImage
                ),
                maxLines = 2
            )
        }
    }
}
