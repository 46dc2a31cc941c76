@file:JvmName("BoleroActionColorForms")

package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * [BoleroAction] in the form the decompiled Java calls it: the colour as its packed Long (the Java
 * can't name the mangled Color form). Left at its default, the colour is the action's own one.
 */
@JvmName("BoleroAction")
@Composable
fun BoleroActionWithPackedColor(
    modifier: Modifier = Modifier,
    type: BoleroActionType,
    selected: Boolean = false,
    enabled: Boolean = true,
    color: Long = Color.Unspecified.value.toLong(),
    style: TextStyle? = null,
    onClick: () -> Unit,
) = if (color == Color.Unspecified.value.toLong()) {
    BoleroAction(modifier = modifier, type = type, selected = selected, enabled = enabled, style = style, onClick = onClick)
} else {
    BoleroAction(modifier, type, selected, enabled, Color(color.toULong()), style, onClick)
}
