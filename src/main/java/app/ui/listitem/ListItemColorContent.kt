/*
 * Captures all arguments of one BoleroListItem call, so the call can be replayed by invoking the
 * object with a Composer and an int. These cover the headline, the supporting text, up to three
 * icon resources, the colors, elevation, shape and both click callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.listitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.list.BoleroListItem
import kotlin.jvm.functions.Function2

/**
 * Two changed-flag words are stored and passed in order after the composer, followed by
 * defaultFlags. All of them are fixed at construction.
 */
class ListItemColorContent(
    private val modifier: Modifier,
    private val headline: String,
    private val supportingText: String,
    private val leadingIconRes: Int?,
    private val trailingIconRes: Int?,
    private val badgeRes: Int?,
    private val tint: Color?,
    private val textColor: Long,
    private val iconColor: Long,
    private val elevation: Int,
    private val shapeRes: Int,
    private val onLongClick: () -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, kotlin.Unit> {

    // Re-runs the composable on recomposition with the captured arguments and flags.
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): kotlin.Unit {
        // Only the first flag word gets its lowest bit set. The second goes through
        // updateChangedFlags as stored, and the received changed argument is unused.
        BoleroListItem(
            modifier = modifier,
            headline = headline,
            supportingText = supportingText,
            leadingIconRes = leadingIconRes,
            trailingIconRes = trailingIconRes,
            badgeRes = badgeRes,
            tint = tint,
            textColor = textColor,
            iconColor = iconColor,
            elevation = elevation,
            shapeRes = shapeRes,
            onLongClick = onLongClick,
            onClick = onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultFlags,
        )
    }
}
