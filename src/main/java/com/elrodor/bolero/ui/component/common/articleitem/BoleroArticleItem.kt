/*
 * Shows one article as a tappable row with a title, a relative date, an optional grey stamp and an
 * optional thumbnail. ArticleItem turns the raw timestamp into text with DateFormatter and
 * BoleroResources built from the current Android context. It then hands everything to
 * ArticleItemContent, which only lays out strings it is given. The row's weighted text column sits
 * on the left and a 68dp cropped image on the right. One click handler covers the whole row.
 */
package com.elrodor.bolero.ui.component.common.articleitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ArticleItem(
    modifier: Modifier = Modifier,
    label: String,
    timestamp: Long,
    description: String?,
    image: Any?,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit = {},
) {
    // The context is read during composition. The timestamp is formatted again on every
    // recomposition of this function, because the result is not remembered.
    val context = LocalContext.current
    ArticleItemContent(
        modifier = modifier,
        label = label,
        descriptionValue = DateFormatter.formatRelativeTimestamp(BoleroResources(context), timestamp),
        description = description,
        image = image,
        paddingValues = paddingValues,
        onClick = onClick
    )
}

/**
 * Takes an already formatted descriptionValue, so callers with a ready string can bypass timestamp
 * formatting. In the row modifier, clickable comes before padding. The touch area and ripple
 * therefore cover the padding as well as the content.
 */
@Composable
fun ArticleItemContent(
    modifier: Modifier,
    label: String,
    descriptionValue: String,
    description: String?,
    image: Any? = null,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = BoleroTheme.colors.ripple),
            onClick = onClick
        )
        .padding(paddingValues),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(16.dp)
) {
    // weight(1f) gives the column all the width the image does not use. A long title then wraps,
    // up to two lines, instead of pushing the 68dp thumbnail out of the row.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = label, style = BoleroTheme.typography.textStyles.titleXs, maxLines = 2)

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When description is null the stamp is left out and spacedBy adds no gap for it, so
            // the formatted date starts the row.
            if (description != null)
                BoleroStamp(
                    text = { description },
                    type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT)
                )

            // The date text takes bodyS with its colour replaced by a theme colour, so it does not
            // use the default text colour.
            Text(text = descriptionValue, style = BoleroTheme.typography.textStyles.bodyS.copy(color = BoleroTheme.colors.painterTileAndMessageIconBackgroundPrimary))
        }
    }

    // Without an image the text column keeps the full row width, because only the one weighted
    // child remains.
    if (image != null)
        boleroImage(
            modifier = Modifier
                .height(68.dp)
                .width(68.dp),
            imageParameters = ImageParameters(model = image, cornerRadius = 8.dp, contentDescription = null, contentScale = ContentScale.Crop)
        )
}
