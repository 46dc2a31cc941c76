/*
 * Holds a text label with a no-argument callback, used as a message's optional action.
 */
package com.elrodor.bolero.data.state

data class BoleroMessageAction(
    val label: String,
    val onClick: () -> Unit
)
