package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText

/**
 * A composable that displays a label paired with a value text that is produced by [content].
 *
 * The value text is only shown when [content] returns a non-null text; otherwise a "-" placeholder
 * is shown in its place.
 *
 * @param modifier The [Modifier] for the overall layout
 * @param label The label text to display
 * @param labelContentDescription Optional content description for the label
 * @param labelMaxLines Maximum number of lines for the label text (defaults to 2)
 * @param content Composable that returns the value text, or null when there is no value
 * @param valueMaxLines Maximum number of lines for the value text (defaults to 3)
 * @param orientation Whether to use vertical (label above value) or horizontal (label beside value) layout
 */
@Composable
public fun BoleroLabelValue(
    modifier: Modifier = Modifier,
    label: String,
    labelContentDescription: String? = null,
    labelMaxLines: Int = 2,
    value: @Composable () -> String?,
    valueMaxLines: Int = 3,
    orientation: Orientation = Orientation.Vertical,
) {
    // The value lambda runs here, in the caller's composition, so its text is known before the
    // layout is chosen and a null result can switch to the placeholder.
    val textOrNull = value()
    BoleroLabelValue(
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        labelMaxLines = labelMaxLines,
        content = if (textOrNull != null) {
            {
                OrientationLabelContent(
                    orientation,
                    textOrNull,
                    valueMaxLines,
                ).invoke(currentComposer, 0)
            }
        } else {
            // Passing null makes the other overload show the "-" placeholder in the value
            // position.
            null
        },
        orientation = orientation,
    )
}

/**
 * A version of [BoleroLabelValue] that takes the value as custom composable [content].
 *
 * In [Orientation.Vertical] the content is placed below the label in a column. In [Orientation.Horizontal]
 * the label and the content are placed side by side in a ConstraintLayout that fills the available width.
 * When [content] is null, a "-" placeholder is shown instead.
 *
 * @param modifier The [Modifier] for the overall layout
 * @param label The label text to display
 * @param labelContentDescription Optional content description for the label
 * @param labelMaxLines Maximum number of lines for the label text (defaults to 2)
 * @param content Custom composable content to display as the value
 * @param orientation Whether to use vertical (label above value) or horizontal (label beside value) layout
 */
@Composable
public fun BoleroLabelValue(
    modifier: Modifier = Modifier,
    label: String,
    labelContentDescription: String? = null,
    labelMaxLines: Int = 2,
    content: (@Composable () -> Unit)?,
    orientation: Orientation = Orientation.Vertical,
) {
    // Merging descendants makes accessibility services read the label and the value as one
    // element. The empty block adds no other semantics.
    val internalModifier = Modifier.semantics(mergeDescendants = true) {}
    when (orientation) {
        Orientation.Vertical -> {
            Column(
                modifier = modifier.then(internalModifier),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                BoleroText(
                    modifier = Modifier.composedWith(labelContentDescription != null) {
                        // orEmpty only turns the nullable description into the String that the
                        // setter needs.
                        semantics { contentDescription = labelContentDescription.orEmpty() }
                    },
                    text = label,
                    style = BoleroTheme.typography.labelStyle,
                    maxLines = labelMaxLines,
                )
                if (content != null) content() else BoleroText(
                    text = "-",
                    style = BoleroTheme.typography.valueStyle,
                )
            }
        }

        // fillMaxWidth lets parent.end reach the full available width, so the value sits at the
        // right edge.
        Orientation.Horizontal -> ConstraintLayout(
            modifier = modifier
                .then(internalModifier)
                .fillMaxWidth(),
        ) {
            val (labelRef, contentRef) = createRefs()
            BoleroText(
                modifier = Modifier
                    .constrainAs(labelRef) {
                        start.linkTo(parent.start)
                        // Ending the label at the value's start, with fillToConstraints width,
                        // gives the label only the space the value leaves. A long label then wraps
                        // or is cut at labelMaxLines instead of running under the value.
                        end.linkTo(contentRef.start)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .composedWith(labelContentDescription != null) {
                        semantics { contentDescription = labelContentDescription.orEmpty() }
                    },
                text = label,
                style = BoleroTheme.typography.labelStyle,
                maxLines = labelMaxLines,
            )
            Row(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        // The value is aligned to the label's top, so a multi-line label keeps its
                        // first line level with the value.
                        top.linkTo(labelRef.top)
                        end.linkTo(parent.end)
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The Row's End arrangement keeps custom content and the placeholder
                // right-aligned.
                if (content != null) content() else BoleroText(
                    text = "-",
                    style = BoleroTheme.typography.valueStyle,
                )
            }
        }
    }
}

/**
 * The label-value layout with a custom composable value, as the screens name it.
 */
@Composable
fun BoleroLabelValueLayout(
    modifier: Modifier = Modifier,
    label: String,
    labelContentDescription: String? = null,
    labelMaxLines: Int = 2,
    orientation: Orientation = Orientation.Vertical,
    content: (@Composable () -> Unit)?,
) = BoleroLabelValue(
    modifier = modifier,
    label = label,
    labelContentDescription = labelContentDescription,
    labelMaxLines = labelMaxLines,
    content = content,
    orientation = orientation,
)

/**
 * The label-value layout with the value as trailing composable [content], laid out by
 * [contentOrientation].
 */
@Composable
fun BoleroLabelValue(
    modifier: Modifier = Modifier,
    label: String,
    labelContentDescription: String? = null,
    labelMaxLines: Int = 2,
    contentOrientation: Orientation,
    content: @Composable () -> Unit,
) = BoleroLabelValue(
    modifier = modifier,
    label = label,
    labelContentDescription = labelContentDescription,
    labelMaxLines = labelMaxLines,
    content = content,
    orientation = contentOrientation,
)
