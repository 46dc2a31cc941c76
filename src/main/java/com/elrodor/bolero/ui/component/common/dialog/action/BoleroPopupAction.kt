/*
 * Describes one popup button: its label, its click handler, and a kind that sets its styling.
 */
package com.elrodor.bolero.ui.component.common.dialog.action

data class BoleroPopupAction(
    val label: String,
    val type: Type,
    val onClick: () -> Unit
) {
    sealed class Type {
        object Affirmative : Type()
        object Dismissive : Type()
        data class Destructive(val primaryAction: Boolean) : Type()
    }
}
