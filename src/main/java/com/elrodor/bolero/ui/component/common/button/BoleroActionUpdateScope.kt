/*
 * Holds every argument of one BoleroAction call and, when invoked with a Composer, repeats that
 * call with it. The file-level suppression allows referencing updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.functions.Function2

class BoleroActionUpdateScope(
    val modifier: Modifier,
    val type: BoleroActionType,
    val isEnabled: Boolean,
    val isExpanded: Boolean,
    val contentColor: Long,
    val textStyle: TextStyle,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The changed argument is ignored. The captured changedFlags get their lowest bit set
        // before updateChangedFlags, so 4 goes in as 5. defaultFlags pass through as captured.
        BoleroAction(
            modifier,
            type,
            isEnabled,
            isExpanded,
            contentColor,
            textStyle,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultFlags,
        )
    }
}
