/*
 * Renders a horizontally scrolling row of idea tiles, each an image with a title and an optional
 * badge. InspirationSwimLane passes each idea to InspirationSwimLaneItem, which sizes the tile to
 * a share of the row width and delegates to InspirationTile. InspirationTile compares the idea's
 * timestamps with the current clock to choose a new badge, an updated badge or none. It then draws
 * the tile and overlays the badge on the tile's top end corner.
 */
package com.elrodor.bolero.ui.screen.main.search.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaStamp
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.layout.image.BoleroImageContentLayout
import com.elrodor.bolero.ui.component.layout.image.ImagePosition
import com.elrodor.bolero.ui.component.layout.image.LayoutType

/**
 * Sets each tile to 45% of the lazy row's width, so two tiles fill 90% of it; fillParentMaxWidth
 * exists only in LazyItemScope, which is why this is an extension on that receiver.
 */
@Composable
fun LazyItemScope.InspirationSwimLaneItem(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    creationDate: Long? = null,
    date: Long? = null,
    onClick: () -> Unit,
) = InspirationTile(
    modifier = modifier.fillParentMaxWidth(0.45f),
    title = title,
    imageUrl = imageUrl,
    creationDate = creationDate,
    date = date,
    onClick = onClick,

    )

@Composable
fun InspirationSwimLane(
    modifier: Modifier,
    ideasList: List<IdeasResponse.Idea>,
    onClick: (IdeasResponse.Idea) -> Unit,
) = LazyRow(
    modifier = modifier,
    contentPadding = PaddingValues(vertical = 6.dp, horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
) {
    // Items carry no key, so item state follows list position rather than idea identity; the click
    // lambda captures the idea so the caller receives the whole object.
    items(ideasList) { item ->
        InspirationSwimLaneItem(
            title = item.title,
            imageUrl = item.image,
            creationDate = item.creationDate,
            date = item.date,
            onClick = { onClick(item) }
        )
    }
}

@Composable
fun InspirationTile(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    creationDate: Long? = null,
    date: Long? = null,
    onClick: () -> Unit,
) {
    val resources = rememberBoleroResources()
    // The clock is read during composition, so a badge appears or disappears only when the tile
    // recomposes.
    val currentTime = System.currentTimeMillis()
    // A null timestamp counts as epoch zero, so the elapsed time becomes the whole current time in
    // milliseconds. Example: created 1,000 ms ago with a 5,000 ms cacheDuration gives 1,000 <
    // 5,000, so isNew is true.
    val isNew = (currentTime - (creationDate ?: 0L)) < InspirationTileHelper.cacheDuration
    val isRefreshed = (currentTime - (date ?: 0L)) < InspirationTileHelper.refreshDuration
    // The new check runs first, so an idea that was both created and refreshed recently shows only
    // the new label; the two stamps differ only in their label.
    val stamp = if (isNew) {
        IdeaStamp(
            stampLabel = resources.getString(R.string.new_idea_badge_label),
            stampType = BoleroStampType.Informational(filled = true, version = BoleroStampVersion.DARK, text = null)
        )
    } else if (isRefreshed) {
        IdeaStamp(
            stampLabel = resources.getString(R.string.updated_idea_badge_label),
            stampType = BoleroStampType.Informational(filled = true, version = BoleroStampVersion.DARK, text = null)
        )
    } else {
        null
    }

    // The tile's 10dp top padding leaves a gap inside this box, so the badge aligned to the box's
    // top end overlaps the tile's upper edge.
    Box(contentAlignment = Alignment.Center) {
        // The badge text is set as the tile's state description, so screen readers announce it
        // together with the tile.
        TileComponent(
            modifier = modifier
                .padding(top = 10.dp)
                .semantics(
                    properties = {
                        stamp?.let { stateDescription = it.stampLabel }
                    },
                ),
            onClick = onClick,
            content = {
                BoleroImageContentLayout(
                    modifier = Modifier.fillMaxWidth(),
                    type = LayoutType.Block(),
                    values = PaddingValues(0.dp),
                    spacing = 0.dp,
                    contentModifier = Modifier
                        .aspectRatio(1.6f)
                        .heightIn(max = 76.dp),
                    parameters = ImageParameters(imageUrl, 4.dp, null, ContentScale.Crop),
                    content = { Text(text = title) }
                )
            }
        )
        if (stamp != null) {
            // Clearing the badge's own semantics keeps its label from being announced a second
            // time after the tile's state description.
            BoleroStamp(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 16.dp)
                    .clearAndSetSemantics {},
                text = { stamp.stampLabel },
                type = stamp.stampType
            )
        }
    }
}

/** An inspiration tile whose only text is [description], as the loading placeholders give it. */
@Composable
fun InspirationTile(
    modifier: Modifier = Modifier,
    description: String,
    imageUrl: String?,
    onClick: () -> Unit,
) = InspirationTile(modifier = modifier, title = description, imageUrl = imageUrl, onClick = onClick)
