/*
 * Restart callback that re-runs BoleroSwitch with the arguments captured when it was first
 * composed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.Placement

public class SwitchLambda(
    private val `$modifier`: Modifier,
    private val `$content`: (@Composable () -> Unit)?,
    private val `$checked`: Boolean,
    private val `$enabled`: Boolean,
    private val `$placement`: Placement,
    private val `$onCheckChange`: (Boolean) -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        __restart: Int,
    ) {
        // The changed mask gets its low bit set and passes through updateChangedFlags, while the
        // default mask goes through unchanged, so parameters left at their defaults stay defaulted
        // on the re-run.
        BoleroSwitch(
            `$modifier`,
            `$content`,
            `$checked`,
            `$enabled`,
            `$placement`,
            `$onCheckChange`,
            composer,
            updateChangedFlags(`$changed` or 1),
            `$default`,
        )
    }

}
