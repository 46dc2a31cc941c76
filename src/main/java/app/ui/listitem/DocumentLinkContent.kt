/*
 * Captures every argument of one DocumentLink call in an object that can be invoked with a
 * Composer and an int, so the same call can be replayed later with identical values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.listitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.list.DocumentLink
import kotlin.jvm.functions.Function2

class DocumentLinkContent(
    private val modifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, kotlin.Unit> {

    // Re-runs the composable on recomposition with the captured arguments and flags.
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): kotlin.Unit {
        // The changed argument is ignored. The captured flags are used with their lowest bit set,
        // and the default flags pass through as stored.
        DocumentLink(
            modifier = modifier,
            label = label,
            enabled = enabled,
            onClick = onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
