package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

/**
 * One-argument callback around [action]: kind 6 exposes the action as the click of a semantics
 * node; every other kind (5: a balloon click) runs the action with the argument ignored.
 */
class TileActionLambda(
    private val action: Function0<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            6 -> (arg as SemanticsPropertyReceiver).onClick {
                action()
                true
            }
            else -> action()
        }
        return Unit
    }
}
