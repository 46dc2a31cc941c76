/*
 * Captures the arguments of one BoleroListItemWithDefaults call, including the container color and
 * the start and end padding. The object can then stand in for the call wherever a Composer-and-int
 * function is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.listitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import kotlin.jvm.functions.Function2

/**
 * Every field is set once at construction, so each invocation replays the same values.
 */
class ListItemContent(
    private val modifier: Modifier,
    private val headline: String,
    private val supportingText: String,
    private val leadingIconRes: Int?,
    private val containerColor: Long,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val onLongClick: () -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, kotlin.Unit> {

    // Re-runs the composable on recomposition with the captured arguments and flags.
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): kotlin.Unit {
        // The changed parameter is not read. The stored flags are sent with their lowest bit set,
        // and defaultFlags is sent unchanged.
        BoleroListItemWithDefaults(
            modifier = modifier,
            headline = headline,
            supportingText = supportingText,
            leadingIconRes = leadingIconRes,
            containerColor = containerColor,
            paddingStart = paddingStart,
            paddingEnd = paddingEnd,
            onLongClick = onLongClick,
            onClick = onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
