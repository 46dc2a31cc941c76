/*
 * Describes what an action shows: an icon, a label for its description, a background colour and
 * text. Each subclass passes only some of these to the base class and leaves the rest null. The
 * drawing code checks which fields are non-null and which subclass it has, so the choice of
 * subclass alone sets the layout. Text also carries an inline or standalone style, and
 * IconWithBorder has its own bordered flag.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.ui.graphics.Color

/**
 * Fields a subclass does not pass stay null. For example, IconAndText has no labelRes and no
 * colour, so it gets no content description and no background circle.
 */
sealed class BoleroActionType(
    val iconRes: Int? = null,
    val labelRes: Int? = null,
    val color: Color? = null,
    val text: String? = null,
) {
    /** Holds the other forms of the types, under the names some callers give their parameters. */
    companion object


    /** EXAMPLE:
     *
     *         ________
     *        |  Icon  |
     *         --------
     */
    class Icon(
        iconRes: Int?,
        labelRes: Int?,
    ) : BoleroActionType(iconRes = iconRes, labelRes = labelRes)

    /** EXAMPLE:
     *
     *         ______________
     *        |  Icon   Text |
     *         --------------
     */
    class IconAndText(
        iconRes: Int?,
        text: String?,
    ) : BoleroActionType(iconRes = iconRes, text = text)

    /** EXAMPLE:
     *
     *         ________
     *        | (Icon) |
     *         --------
     */
    class IconWithBackground(
        iconRes: Int?,
        color: Color,
    ) : BoleroActionType(iconRes = iconRes, color = color)

    /** EXAMPLE:
     *
     *         ______________
     *        | (Icon) Text |
     *         ______________
     */
    class IconWithBackgroundAndText(
        iconRes: Int?,
        color: Color,
        text: String?,
    ) : BoleroActionType(iconRes = iconRes, color = color, text = text)

    /** EXAMPLE:
     *
     *         ________
     *        |  Icon  |
     *         --------
     */
    class IconWithBorder(
        iconRes: Int?,
        labelRes: Int? = null,
        val bordered: Boolean = false,
    ) : BoleroActionType(iconRes = iconRes, labelRes = labelRes)

    /** EXAMPLE:
     *
     *         ________
     *        |  Text  |
     *         --------
     */
    class Text @JvmOverloads constructor(
        text: String?,
        val type: TextActionType = TextActionType.STANDALONE,
    ) : BoleroActionType(text = text)
}
