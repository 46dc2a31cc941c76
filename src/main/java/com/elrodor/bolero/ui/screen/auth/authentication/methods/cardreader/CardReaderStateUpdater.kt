/*
 * Function object that sets the wrapped MutableState to each value it is invoked with.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.runtime.MutableState

class CardReaderStateUpdater<O>(
    val state: MutableState<O>,
) : (O) -> Unit {
    override fun invoke(p1: O) {
        state.value = p1
    }
}
