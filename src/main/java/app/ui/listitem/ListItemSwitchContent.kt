/*
 * Captures one ListItemWithSwitch call as an object invoked with a Composer and an int. It holds
 * the text, the optional icon and tint, the placement, the checked and enabled state and the
 * check-change callback. The checked value is fixed when the object is built, so a new state needs
 * a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.listitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import kotlin.jvm.functions.Function2

class ListItemSwitchContent(
    private val modifier: Modifier,
    private val headline: String,
    private val supportingText: String,
    private val leadingIconRes: Int?,
    private val tint: Color?,
    private val placement: Placement,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckChange: (Boolean) -> kotlin.Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, kotlin.Unit> {

    // Re-runs the composable on recomposition with the captured arguments and flags.
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): kotlin.Unit {
        // The incoming changed value is ignored. The stored flags are forwarded with their lowest
        // bit set, and defaultFlags is forwarded as stored.
        ListItemWithSwitch(
            modifier = modifier,
            headline = headline,
            supportingText = supportingText,
            leadingIconRes = leadingIconRes,
            tint = tint,
            placement = placement,
            checked = checked,
            enabled = enabled,
            onCheckChange = onCheckChange,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
