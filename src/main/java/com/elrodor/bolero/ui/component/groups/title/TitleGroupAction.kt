/*
 * Holds the label, optional drawable icon and click callback for a title row action.
 */
package com.elrodor.bolero.ui.component.groups.title

import androidx.annotation.DrawableRes

public data class TitleGroupAction(
    val label: String?,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit
)
