package com.elrodor.bolero.ui.component.common.button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.component.common.Placement

/**
 * A button with one [icon] on the side [iconPlacement] names; [iconContentDescription] is read out
 * after the button's text.
 */
@Composable
fun BoleroButton(
    modifier: Modifier = Modifier,
    type: BoleroButtonType = BoleroButtonType.PRIMARY,
    text: String,
    @DrawableRes icon: Int,
    @StringRes iconContentDescription: Int,
    iconPlacement: Placement = Placement.END,
    onClick: () -> Unit,
) {
    val description = "$text, ${stringResource(iconContentDescription)}"
    BoleroButton(
        modifier = modifier.semantics { contentDescription = description },
        type = type,
        text = text,
        leadingIcon = if (iconPlacement == Placement.START) icon else null,
        trailingIcon = if (iconPlacement == Placement.START) null else icon,
        placement = iconPlacement,
        onClick = onClick,
    )
}
