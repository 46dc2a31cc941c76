package com.elrodor.bolero.ui.component.common.doormat

import androidx.annotation.DrawableRes

/**
 * Data class representing an action that can be displayed in a [BoleroDoormat] component.
 *
 * @property iconRes Resource ID of the icon to be displayed.
 * @property label Text label describing the action.
 * @property onClick Callback invoked when the action is clicked/tapped.
 */
data class BoleroDoormatAction(
    @DrawableRes val iconRes: Int,
    val label: String,
    val onClick: () -> Unit
)
