/*
 * Provides the insight tile and its empty-state placeholder. insightTile wraps TileComponent at a
 * fixed height and puts a header above the caller's content. The header shows a title, a forward
 * arrow and a secondary body line. insightTile passes its click to both the tile and
 * headerWithAction, where the arrow carries it as an accessibility action, so the action stays
 * reachable when the tile's own click is withdrawn.
 */
@file:JvmName("InsightTileKt")
package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.isTouchExplorationEnabled

@Composable
fun insightTile(
    modifier: Modifier,
    elevation: Dp = 3.dp,
    showBorder: Boolean = false,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    title: String,
    body: String? = null,
    content: @Composable () -> Unit,
) {
    // The height is fixed at 192 dp, so the header and the caller's content have to fit within it
    // together.
    TileComponent(
        modifier = modifier.height(192.dp),
        elevation = elevation,
        showBorder = showBorder,
        // With touch exploration active the tile itself is not clickable; the header icon handles the action
        onClick = if (isTouchExplorationEnabled()) null else onClick,
        onLongClick = onLongClick,
        content = {
            Column {
                // onClick is passed here without the touch-exploration check, so the arrow's
                // accessibility action works in either mode.
                headerWithAction(
                    title = title,
                    body = body,
                    onClick = onClick
                )
                content()
            }
        }
    )
}

/**
 * Fills the space it is given, with the illustration pinned to the bottom and the caption at the
 * top; subTitle defaults to the shared placeholder string, read during composition.
 */
@Composable
fun placeholder(
    modifier: Modifier = Modifier,
    subTitle: String = stringResource(R.string.insight_tile_placeholder)
) {
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // In a 156×78 dp box, Crop with TopCenter alignment fills the box and cuts away what
        // overflows, keeping the image's top part; the image has no content description, so screen
        // readers skip it.
        Image(
            painter = painterResource(R.drawable.ic_vector_insight_tile_image),
            contentDescription = null,
            modifier = Modifier
                .size(156.dp, 78.dp)
                .align(Alignment.BottomCenter),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )
        // Drawn after the image, so it sits above the image where they overlap; fillMaxWidth with
        // centred text alignment centres the caption across the tile.
        Text(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = subTitle,
            style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.primary, textAlign = TextAlign.Center)
        )
    }
}

@Composable
internal fun headerWithAction(
    title: String,
    body: String?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            // semantics(false) does not merge child semantics; heading() marks the title as a
            // heading for screen readers.
            Text(
                modifier = Modifier.semantics(false) { heading() },
                text = title,
                style = BoleroTheme.typography.title
            )
            Spacer(Modifier.width(8.dp))
            // The icon is not clickable for touch; its semantics block only adds an accessibility
            // click. Keying remember on onClick rebuilds the block when a new callback arrives, so
            // a stale callback is not invoked.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward_standard),
                contentDescription = stringResource(R.string.accessibility_more_info),
                modifier = Modifier
                    .size(16.dp)
                    .semantics(
                        false,
                        remember<SemanticsPropertyReceiver.() -> Unit>(onClick) {
                            {
                                // Returning true reports the action as handled; no custom label is
                                // given.
                                this.onClick(label = null) {
                                    onClick()
                                    true
                                }
                            }
                        }
                    ),
                tint = BoleroTheme.colors.secondary
            )
        }
        Spacer(Modifier.height(2.dp))
        // A null body is shown and announced as an empty string; the description block is
        // remembered per body value.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    false,
                    remember<SemanticsPropertyReceiver.() -> Unit>(body) {
                        { contentDescription = body ?: "" }
                    }
                ),
            text = body ?: "",
            style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.textSecondary)
        )
    }
}
