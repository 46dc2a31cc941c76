/*
 * Chooses the button's layout, either icon only, text with an optional badge, or icon with text
 * and an optional badge, and each variant carries its button type.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

public sealed class BoleroFabType {

    /**
     * The button rejects TERTIARY here through its check.
     */
    public abstract val buttonType: BoleroButtonType

    public class Icon(
        override val buttonType: BoleroButtonType,
        @DrawableRes val iconRes: Int,
        @StringRes val contentDescriptionRes: Int?,
    ) : BoleroFabType()

    public class Text(
        override val buttonType: BoleroButtonType,
        val text: String,
        val badge: String?,
    ) : BoleroFabType()

    public data class TextWithIcon(
        override val buttonType: BoleroButtonType,
        val text: String,
        @DrawableRes val icon: Int,
        val badge: String?,
    ) : BoleroFabType()
}
