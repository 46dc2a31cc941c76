/*
 * Draws the frame around a caller's text input: a rounded, bordered row with an optional leading
 * icon, a floating label, placeholder or helper text laid over the input, a trailing label and a
 * trailing icon, with a footer row below. InputDecoration runs the validator on the current value
 * at each composition and turns an Error result into one override color. That color is passed to
 * the border, labels, placeholder, trailing label and footer, so they all switch to the error
 * color together. Focus is read from the shared interaction source, so the inner text field must
 * report focus through that same source for the label and placeholder to react. The colors are
 * animated, so a change of state fades in rather than jumping.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
internal fun InputDecoration(
    modifier: Modifier,
    value: String,
    maxLines: Int,
    enabled: Boolean,
    colors: DalveZaFieldColors,
    trailingIcon: Int? = null,
    label: String?,
    helperText: String?,
    footer: DalveZaFooter?,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingLabel: String?,
    validator: @Composable (String) -> DalveZaValidation?,
    interactionSource: MutableInteractionSource,
    annotatedTextClickCallback: AnnotatedTextClickCallback,
    content: @Composable () -> Unit
) {
    // Remembered so that recomposition reuses the same shape instance instead of building a new
    // one.
    val radius = remember { RoundedCornerShape(6.dp) }
    val focused by interactionSource.collectIsFocusedAsState()
    val empty = value.isEmpty()
    // The validator is composable and runs again at every recomposition with the current text; a
    // null result means there is no error.
    val validation = validator(value)
    // A null value means no override, so each child falls back to its own focused, enabled or
    // disabled color through its elvis expression.
    val errorColor = if (validation is DalveZaValidation.Error) colors.colorError else null

    Column(modifier = modifier) {
        InputFieldContent(
            color = errorColor,
            colors = colors,
            focused = focused,
            shape = radius,
            enabled = enabled,
            label = label,
            isEmpty = empty,
            helperText = helperText,
            maxLines = maxLines,
            leadingIcon = leadingIcon,
            trailingLabel = trailingLabel,
            trailingIcon = trailingIcon,
            input = content
        )

        // The footer sits below the bordered row, outside its border, and the validation error
        // text takes precedence over the assistive label there.
        InputFooter(
            footer = footer,
            error = (validation as DalveZaValidation.Error?)?.content,
            enabled = enabled,
            color = errorColor,
            colors = colors,
            annotatedTextClickCallback = annotatedTextClickCallback
        )
    }
}

@Composable
private fun InputFieldContent(
    color: Color?,
    colors: DalveZaFieldColors,
    focused: Boolean,
    shape: RoundedCornerShape,
    enabled: Boolean,
    label: String?,
    isEmpty: Boolean,
    helperText: String?,
    maxLines: Int,
    leadingIcon: (@Composable () -> Unit)?,
    trailingLabel: String?,
    trailingIcon: Int?,
    input: @Composable () -> Unit,
) {
    // Error color wins first, then focus: a focused field with an Error gets colorError, and an
    // unfocused valid one gets inputFieldBorderColor; enabled does not affect the border.
    val borderColor by animateColorAsState(
        targetValue = color ?:
            if (focused) colors.inputFieldFocusedBorderColor
            else colors.inputFieldBorderColor,
        label = "InputFieldBorderColor"
    )

    // Border comes before the backgrounds in the chain, so it is drawn over them, and the padding
    // insets the content inside the 52dp-minimum frame.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shape)
            .defaultMinSize(
                minHeight = 52.dp
            )
            .composedWith(!enabled) {
                background(color = colors.inputFieldDisabledBackgroundColor, shape = shape)
            }
            .composedWith(enabled) {
                background(color = colors.inputFieldBackgroundColor, shape = shape)
            }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Render the leadingIcon if there is one
        if (leadingIcon != null) {
            // The 8dp gap is added only when there is an icon, so a field without one starts its
            // content right at the padding.
            leadingIcon.invoke()

            Spacer(Modifier.width(8.dp))
        }

        // Weight makes this column take all the width left between the leading and trailing icons.
        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.Center
        ) {
            // Render the label if there is one
            if (label != null && (focused || !isEmpty)) {
                // The label floats above the input only once the field is focused or holds text;
                // otherwise the same label is shown inside the box as a placeholder.
                InputLabel(label = label, enabled = enabled, color = color, colors = colors)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Box stacks the overlay after the input at top-start, so the placeholder or
                // helper draws on top of the empty text field.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    input.invoke()

                    // Example: with a label and no text, an unfocused field shows the label as a
                    // placeholder; on focus the label moves up and the helper, if any, takes its
                    // place. With no label, an unfocused empty field shows nothing, even when a
                    // helper is set.
                    if (!focused && isEmpty && label != null) {
                        // Placeholder overlapped by the text field
                        InputText(value = label, enabled = enabled, color = color, colors = colors)
                    } else if (helperText != null && focused && isEmpty) {
                        // Helper overlapped by the text field
                        HelperText(text = helperText, colors = colors, maxLines = maxLines)
                    }
                }

                // We render the trailing label
                if (trailingLabel != null) {
                    // Placed in the inner row beside the input, so it lines up with the typed text
                    // rather than with the floating label.
                    TrailingLabel(
                        text = trailingLabel,
                        enabled = enabled,
                        color = color,
                        colors = colors
                    )
                }
            }
        }

        // Lies outside the column at the row's end, so it is centered on the whole field height.
        if (trailingIcon != null) {
            InputIcon(icon = trailingIcon, colors = colors)
        }
    }
}

@Composable
fun InputIcon(
    @DrawableRes icon: Int,
    colors: DalveZaFieldColors
) {
    // Null description marks the icon as decorative; its tint comes from dropDownIconColor and
    // ignores the error color.
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.dropDownIconColor
    )
}

@Composable
private fun InputFooter(
    footer: DalveZaFooter?,
    error: AnnotatedString?,
    enabled: Boolean,
    color: Color?,
    colors: DalveZaFieldColors,
    annotatedTextClickCallback: AnnotatedTextClickCallback,
) {
    // Error color overrides both the enabled and the disabled footer colors.
    val footerColor by animateColorAsState(
        targetValue = color ?:
            if (enabled) colors.footerTextColor
            else colors.footerDisabledTextColor,
        label = "InputFieldFooterTextColor"
    )

    val assistiveLabel = footer?.assistiveLabel
    val counterLabel = footer?.counterLabel
    val textStyle = BoleroTheme.typography.inputField.footer.copy(color = footerColor)

    // The row, with its 8dp vertical padding, is composed only when it has something to show, so
    // fields without a footer take no extra space.
    if (error != null || assistiveLabel != null || counterLabel != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Absolute.spacedBy(12.dp)
        ) {
            // We start with the error to override all assistive label types
            if (error != null) {
                AnnotatedText(
                    text = error,
                    style = textStyle,
                    clickCallback = annotatedTextClickCallback
                )
            } else {
                // Display the assistive label
                when (assistiveLabel) {
                    is DalveZaFooter.AssistiveLabel.AnnotatedStringLabel -> {
                        AnnotatedText(
                            text = assistiveLabel.label,
                            style = textStyle,
                            clickCallback = annotatedTextClickCallback
                        )
                    }
                    is DalveZaFooter.AssistiveLabel.StringLabel -> {
                        Text(
                            text = assistiveLabel.label,
                            style = textStyle
                        )
                    }
                    // Neither an error nor an assistive label is present, so the start of the row
                    // stays empty.
                    null -> { /* We don't do anything in this case */ }
                }

            }

            // Add spacer
            Spacer(
                modifier = Modifier.weight(1f, fill = true)
            )

            // Add the counter if there is one
            if (counterLabel != null) {
                // Together with the 12dp arrangement spacing this yields at least 48dp between the
                // text and the counter (12 + 12 + 12 + 12), or 36dp when no text precedes the
                // weighted spacer.
                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = counterLabel,
                    style = textStyle
                )
            }
        }
    }
}

@Composable
private fun InputText(
    value: String,
    enabled: Boolean,
    color: Color?,
    colors: DalveZaFieldColors,
) {
    // The placeholder reuses the label colors but uses input typography, so it matches typed text
    // in size.
    val labelColor by animateColorAsState(
        targetValue = color ?:
        if (enabled) colors.inputLabelTextColor
        else colors.inputLabelDisabledTextColor,
        label = "InputFieldInputTextColor"
    )

    Text(
        modifier = Modifier.fillMaxWidth(),
        text = value,
        style = BoleroTheme.typography.input.copy(color = labelColor)
    )
}

@Composable
private fun HelperText(
    maxLines: Int,
    text: String,
    colors: DalveZaFieldColors
) {
    // Helper text neither animates nor takes the error color; it is clipped to the field's
    // maxLines.
    Text(
        text = text,
        style = BoleroTheme.typography.input.copy(color = colors.hintTextColor),
        maxLines = maxLines
    )
}

@Composable
private fun InputLabel(
    label: String,
    enabled: Boolean,
    color: Color?,
    colors: DalveZaFieldColors,
) {
    // Same color rules as the placeholder, but with label typography and 2dp spacing above the
    // input line.
    val labelColor by animateColorAsState(
        targetValue = color ?:
            if (enabled) colors.inputLabelTextColor
            else colors.inputLabelDisabledTextColor,
        label = "InputFieldInputLabelTextColor"
    )

    Text(
        modifier = Modifier.padding(bottom = 2.dp),
        text = label,
        style = BoleroTheme.typography.inputField.label.copy(color = labelColor)
    )
}

@Composable
private fun TrailingLabel(
    text: String,
    enabled: Boolean,
    color: Color?,
    colors: DalveZaFieldColors
) {
    // Uses its own trailing-label colors, still overridden by the error color.
    val labelColor by animateColorAsState(
        targetValue = color ?:
            if (enabled) colors.trailingLabelTextColor
            else colors.trailingLabelDisabledTextColor ,
        label = "InputFieldTrailingLabelTextColor"
    )

    Text(
        text = text,
        style = BoleroTheme.typography.input.copy(color = labelColor)
    )
}
