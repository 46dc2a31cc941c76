/*
 * Builds a card whose title, button label and navigation target depend on whether the status
 * response says the client already has a team. All three are derived up front from
 * status.clientHasTeam and then reused, so tapping the card and tapping its full-width primary
 * button both call onNavigate with the same destination. The background comes from
 * status.bannerImageLink, under the same gradient colours as the article tile. The text column is
 * aligned to the bottom.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R as KoerstR
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The caller owns navigation: onNavigate receives either MainDestination.Koerst.Team or
 * MainDestination.Koerst. Apart from the remembered interaction source, the composable keeps no
 * state of its own.
 */
@Composable
fun koerstHighlightTile(
    modifier: Modifier,
    status: KoerstStatusResponse,
    onNavigate: (MainDestination) -> Unit
) {
    // When clientHasTeam is true the target is Koerst.Team, otherwise Koerst. Computing it once
    // keeps the card click and the button click pointing to the same place.
    val navigationDestination = if (status.clientHasTeam) MainDestination.Koerst.Team else MainDestination.Koerst
    // A null teamName is replaced by an empty string as the format argument. For example, with
    // clientHasTeam true and teamName null, the team title still renders but without a name. The
    // base title takes no argument and ignores teamName.
    val title = if (status.clientHasTeam) stringResource(
        KoerstR.string.highlight_tile_title_team,
        status.teamName ?: ""
    ) else stringResource(
        KoerstR.string.highlight_tile_title_base
    )
    // The button label follows the same clientHasTeam branch as the title and destination, so the
    // wording always matches where the tap leads.
    val buttonText = if (status.clientHasTeam) {
        stringResource(
            KoerstR.string.highlight_tile_button_title_team
        )
    } else {
        stringResource(
            KoerstR.string.highlight_tile_button_title_base
        )
    }
    // Clipping before clickable keeps the ripple inside the 8dp corners. The click lambda reads
    // navigationDestination from the enclosing composition.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.primary),
                onClick = { onNavigate(navigationDestination) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        boleroImage(
            modifier = Modifier.fillMaxSize(),
            imageParameters = ImageParameters(
                model = status.bannerImageLink,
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
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // The title allows up to four lines, twice the article tile's limit. Under
            // Arrangement.Bottom, the title, spacer and button stack against the lower padding
            // edge, so a longer title grows upward.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = BoleroTheme.typography.title.copy(
                    color = BoleroTheme.colors.contentOnImage
                ),
                maxLines = 4
            )

            Spacer(modifier = Modifier.height(16.dp))


            // The button calls onNavigate with the same destination as the card. Because the
            // button sits inside the clickable Box and handles the tap itself, a tap on the button
            // navigates once.
            BoleroButton(
                type = BoleroButtonType.PRIMARY,
                text = buttonText,
                fullWidth = true,
                onClick = { onNavigate(navigationDestination) }
            )
        }
    }
}
