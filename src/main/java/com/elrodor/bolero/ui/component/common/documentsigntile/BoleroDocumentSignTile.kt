/*
 * Shows a tile for a document to be signed: a lock icon, the document name and an action label in
 * one row. A local function builds the tile body as a ColumnScope lambda, and TileComponent's
 * content slot then invokes it with its own receiver. The name colour animates between theme
 * colours according to the signed flag. The action label animates towards the secondary content
 * colour. Both colours arrive as State objects and are read inside the layout, so each animation
 * frame recomposes the texts.
 */
package com.elrodor.bolero.ui.component.common.documentsigntile

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandlerAction
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroDocumentSignTile(
    modifier: Modifier = Modifier,
    name: String,
    action: String,
    signed: Boolean,
    onClick: LazyListHandlerAction,
) {
    // Returns a lambda rather than emitting UI directly. The caller must invoke the result with a
    // ColumnScope receiver for anything to appear.
    fun SignTileContent(
        onClick: LazyListHandlerAction?,
        name: String,
        action: String,
        nameAnimateColor: State<Color>,
        textAnimateColor: State<Color>
    ): @Composable (ColumnScope.() -> Unit) = {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Three references let the name text be constrained against both the icon and the
            // action label.
            val (logoRef, nameRef, actionRef) = createRefs()

            // A fixed 24dp lock icon anchored at the top-start corner. Both texts take their
            // vertical placement from it.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(logoRef) {
                        start.linkTo(anchor = parent.start)
                        top.linkTo(anchor = parent.top)
                    },
                painter = painterResource(R.drawable.bolero_ic_lock),
                contentDescription = null,
                tint = BoleroTheme.colors.iconPrimary
            )

            Text(
                modifier = Modifier
                    .constrainAs(nameRef) {
                        // The name is linked on both sides, between the icon's end and the
                        // action's start with 16dp gaps. It is centred vertically on the icon and
                        // may wrap to at most 3 lines.
                        start.linkTo(anchor = logoRef.end, margin = 16.dp)
                        end.linkTo(anchor = actionRef.start, margin = 16.dp)
                        top.linkTo(anchor = logoRef.top)
                        bottom.linkTo(anchor = logoRef.bottom)
                    },
                text = name,
                style = BoleroTheme.typography.body.copy(color = nameAnimateColor.value),
                maxLines = 3
            )

            // The action label is pinned to the parent's end and centred vertically on the icon.
            // Its style copies the caption type with the animated colour.
            Text(
                modifier = Modifier
                    .constrainAs(actionRef) {
                        end.linkTo(anchor = parent.end)
                        top.linkTo(anchor = logoRef.top)
                        bottom.linkTo(anchor = logoRef.bottom)
                    },
                text = action,
                style = BoleroTheme.typography.caption.copy(color = textAnimateColor.value),
            )
        }
    }

    // The animation targets are theme colours chosen by the signed flag, so the colours animate
    // when the flag or those theme values change.
    TileComponent(
        modifier = modifier.fillMaxWidth(),
        content = { SignTileContent(
            onClick = onClick,
            title = name,
            subtitle = action,
            titleState = animateColorAsState(
                targetValue = if (signed) BoleroTheme.colors.contentSecondary else BoleroTheme.colors.contentPrimary,
                label = "nameColor"
            ),
            subtitleState = animateColorAsState(
                targetValue = BoleroTheme.colors.contentSecondary,
                label = "textColor"
            ),
        )(this) }
    )
}
