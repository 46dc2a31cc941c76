package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.composeWith

/**
 * One action of a header's action row in the compiled form the header lambdas call it, in the
 * caller's composition: [icon] drawn in [tint], [onAction] on a click. The action keeps its own
 * interaction source, so [interactor] is not read.
 */
fun ActionButton(
    icon: BoleroActionType,
    onAction: () -> Unit,
    tint: Color,
    interactor: MutableInteractionSource?,
    composer: Composer,
    changed: Int,
    changedFlags: Int,
) = composeWith(composer) {
    BoleroAction(type = icon, color = tint, onClick = onAction)
}
