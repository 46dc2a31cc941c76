/*
 * Renders a full-width clickable tile with a title and a subtitle in a ConstraintLayout. The
 * subtitle is pinned to the tile's end by EdgeConstrainBlock, vertically matching the title. The
 * title takes the remaining width up to the subtitle. Text colors are read from State objects
 * during composition, so a change to either State recomposes the tile.
 */
package com.elrodor.bolero.ui.component.common.documentsigntile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandlerAction
import com.elrodor.bolero.ui.theme.BoleroTheme

class SignTileContent(
    val onClick: LazyListHandlerAction,
    val title: String,
    val subtitle: String,
    val titleState: State<Color>,
    val subtitleState: State<Color>,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // remember keeps one MutableInteractionSource across recompositions for the ripple.
        // Padding comes after clickable, so the 16dp inset lies inside the touch and ripple area.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onClick,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = BoleroTheme.colors.section)
                )
                .padding(16.dp)
        ) {
            val (titleRef, subtitleRef) = createRefs()

            Text(
                text = title,
                color = titleState.value,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    // Ending at the subtitle's start and using fillToConstraints width keeps a
                    // long title from overlapping the subtitle.
                    end.linkTo(subtitleRef.start)
                    width = Dimension.fillToConstraints
                }
            )

            Text(
                text = subtitle,
                color = subtitleState.value,
                modifier = Modifier.constrainAs(subtitleRef, EdgeConstrainBlock(layoutRef = titleRef))
            )
        }
    }

}
