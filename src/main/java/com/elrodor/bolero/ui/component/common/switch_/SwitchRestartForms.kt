package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.Placement

/**
 * BoleroSwitch in the form its restart lambda (SwitchLambda) calls it: the captured arguments in
 * declaration order, a missing [content] as no content, then the caller's composer and
 * changed/default words, which are not read.
 */
@Suppress("UNUSED_PARAMETER")
fun BoleroSwitch(
    modifier: Modifier, content: (@Composable () -> Unit)?, enabled: Boolean, checked: Boolean, placement: Placement,
    onCheckChange: (Boolean) -> Unit, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    BoleroSwitch(modifier, content ?: {}, enabled, checked, placement, onCheckChange)
}
