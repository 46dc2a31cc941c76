package com.elrodor.bolero.ui.component.common.input

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback

/**
 * The decoration shared by DalveZa and DalveZaSelect: the bordered field with its label, the
 * placeholder as helper text, the suffix as trailing label, a leading icon (composable or drawable),
 * the trailing content after the [input], and the footer.
 */
@Composable
internal fun DalveZaDecoration(
    modifier: Modifier = Modifier,
    value: String,
    maxLines: Int,
    enabled: Boolean,
    colors: DalveZaFieldColors,
    label: String?,
    placeholder: String?,
    footer: DalveZaFooter?,
    leadingContent: (@Composable () -> Unit)? = null,
    @DrawableRes leadingIcon: Int? = null,
    suffix: String?,
    trailingIcon: @Composable RowScope.() -> Unit = {},
    interactionSource: MutableInteractionSource,
    callback: AnnotatedTextClickCallback?,
    input: @Composable () -> Unit,
) = InputDecoration(
    modifier = modifier,
    value = value,
    maxLines = maxLines,
    enabled = enabled,
    colors = colors,
    label = label,
    helperText = placeholder,
    footer = footer,
    leadingIcon = leadingContent ?: leadingIcon?.let { icon -> { InputIcon(icon, colors) } },
    trailingLabel = suffix,
    validator = { null },
    interactionSource = interactionSource,
    annotatedTextClickCallback = callback ?: object : DefaultAnnotatedTextClickCallback() {},
    content = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) { input() }
            trailingIcon()
        }
    },
)

/**
 * What a screen reader says for an input: label, then the text (or the placeholder when empty),
 * the suffix and the footer's assistive label.
 */
internal fun BoleroResources.inputContentDescription(
    label: String?,
    hint: String?,
    text: TextFieldValue,
    suffix: String?,
    footer: DalveZaFooter?,
    callback: AnnotatedTextClickCallback?,
): String = listOfNotNull(
    label,
    text.text.ifEmpty { hint },
    suffix,
    when (val assistive = footer?.assistiveLabel) {
        is DalveZaFooter.AssistiveLabel.StringLabel -> assistive.label
        is DalveZaFooter.AssistiveLabel.AnnotatedStringLabel -> assistive.label.text
        null -> null
    },
).joinToString(", ")
