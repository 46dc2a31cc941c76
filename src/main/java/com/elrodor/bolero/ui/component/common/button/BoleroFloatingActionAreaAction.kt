/*
 * Holds one action's label, enabled flag and click callback.
 */
package com.elrodor.bolero.ui.component.common.button

public data class BoleroFloatingActionAreaAction(
    public val text: String,
    public val enabled: Boolean,
    public val onClick: () -> Unit,
)
