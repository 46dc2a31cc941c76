package com.elrodor.bolero.ui.component.common.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Colours of an input field. Parameter order is warning, error, field border and background
 * colours, then the text roles, cursor and drop-down.
 */
data class DalveZaFieldColors(
    val colorWarning: Color,
    val colorError: Color,
    val inputFieldFocusedBorderColor: Color,
    val inputFieldBorderColor: Color,
    val inputFieldBackgroundColor: Color,
    val inputFieldDisabledBackgroundColor: Color,
    val trailingLabelTextColor: Color,
    val trailingLabelDisabledTextColor: Color,
    val hintTextColor: Color,
    val footerTextColor: Color,
    val footerDisabledTextColor: Color,
    @get:JvmName("getInputTextColor") val inputTextColor: Color,
    @get:JvmName("getInputDisabledTextColor") val inputDisabledTextColor: Color,
    val inputLabelTextColor: Color,
    val inputLabelDisabledTextColor: Color,
    val cursorBrush: Color,
    val dropDownIconColor: Color,
) {
    companion object {
        /**
         * Compared with defaultColors, the focused border, cursor and drop-down icon use content
         * instead of accent; the border uses background; and the field background uses surface.
         */
        @Composable
        fun alternateColors(): DalveZaFieldColors {
            val colors = BoleroTheme.colors
            return DalveZaFieldColors(
                colors.warning, colors.error, colors.content, colors.background, colors.surface,
                colors.disabledSurface, colors.content, colors.disabledContent, colors.mutedContent,
                colors.content, colors.mutedContent, colors.content, colors.disabledContent,
                colors.secondaryContent, colors.mutedContent, colors.content, colors.content,
            )
        }

        /**
         * Standard preset: accent for the focused border, cursor and drop-down icon; border for
         * the idle border; primaryText for input text; and disabledText for every disabled text
         * role.
         */
        @Composable
        fun defaultColors(): DalveZaFieldColors {
            val colors = BoleroTheme.colors
            return DalveZaFieldColors(
                colors.warning, colors.error, colors.accent, colors.border, colors.background,
                colors.disabledBackground, colors.tertiaryText, colors.disabledText, colors.tertiaryText,
                colors.secondaryText, colors.disabledText, colors.primaryText, colors.disabledText,
                colors.secondaryText, colors.disabledText, colors.accent, colors.accent,
            )
        }

        /** The standard preset with the borders and footer in the error colour. */
        @Composable
        fun errorColors(): DalveZaFieldColors {
            val colors = BoleroTheme.colors
            return defaultColors().copy(
                inputFieldFocusedBorderColor = colors.error,
                inputFieldBorderColor = colors.error,
                footerTextColor = colors.error,
            )
        }
    }
}
