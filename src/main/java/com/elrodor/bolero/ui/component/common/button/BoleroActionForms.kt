package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * An action whose text has [buttonColor] and whose click runs [action] (the colour comes last, so
 * that this form's parameter types differ from the [actionType] form's).
 */
@Composable
fun BoleroAction(
    modifier: Modifier = Modifier,
    type: BoleroActionType,
    action: () -> Unit,
    buttonColor: Color,
) = BoleroAction(modifier = modifier, type = type, color = buttonColor, onClick = action)

/** An action given as [actionType] whose text or icon has [color]. */
@Composable
fun BoleroAction(
    modifier: Modifier = Modifier,
    actionType: BoleroActionType,
    color: Color,
    onClick: () -> Unit,
) = BoleroAction(modifier = modifier, type = actionType, color = color, onClick = onClick)

/** A text action whose text is [resourceId], the text itself. */
fun BoleroActionType.Companion.Text(resourceId: String?, type: TextActionType): BoleroActionType.Text =
    BoleroActionType.Text(text = resourceId, type = type)

/** An icon action drawing [drawableResource], read out as [contentDescriptionResId]. */
fun BoleroActionType.Companion.Icon(drawableResource: Int, contentDescriptionResId: Int): BoleroActionType.Icon =
    BoleroActionType.Icon(iconRes = drawableResource, labelRes = contentDescriptionResId)

/**
 * [BoleroActionType.IconWithBackground] for the Java callers, which can't call its constructor (its
 * Color parameter): [color] is the Color's packed value.
 */
fun iconWithBackground(iconRes: Int?, color: Long): BoleroActionType.IconWithBackground =
    BoleroActionType.IconWithBackground(iconRes, Color(color.toULong()))
