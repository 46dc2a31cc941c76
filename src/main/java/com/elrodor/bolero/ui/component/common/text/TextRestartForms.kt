@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.input.PinPad

/*
 * The text composables in the form their restart lambdas (BoleroTextContent,
 * AnnotatedBoleroTextContent, BoleroLabelValueContent, ComposableContentLambda) call them: the
 * captured arguments in declaration order (an overflow as its packed Int, callbacks typed as the
 * lambdas stored them), then the caller's composer and changed/default words, which are not read.
 */

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Text(
    modifier: Modifier, text: String, style: TextStyle, maxLines: Int, overflow: Int, textAlign: TextAlign?,
    autoResize: AutoResizeTextProperties?, onTextLayout: Function1<Int, Unit>?, onClick: Function1<Boolean, Unit>?,
    composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    Text(
        modifier, text, style, maxLines, TextOverflow(overflow), textAlign, autoResize,
        onTextLayout as ((TextLayoutResult) -> Unit)?, onClick as ((Int) -> Unit)?,
    )
}

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AnnotatedText(
    modifier: Modifier, text: AnnotatedString, style: TextStyle, maxLines: Int, overflow: Int, textAlign: TextAlign?,
    annotations: Map<String, String>, autoResize: AutoResizeTextProperties?, clickCallback: AnnotatedTextClickCallback?,
    onTextLayout: Function1<Int, Unit>?, onClick: Function1<Boolean, Unit>?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composeWith(composer) {
    AnnotatedText(
        modifier, text, style, maxLines, TextOverflow(overflow), textAlign, annotations as Map<String, InlineTextContent>,
        autoResize, clickCallback, onTextLayout as ((TextLayoutResult) -> Unit)?, onClick as ((Int) -> Unit)?,
    )
}

/** The label-value pair whose value lambda gives the value text. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun BoleroLabelValue(
    modifier: Modifier, label: String, labelContentDescription: String?, labelMaxLines: Int, value: @Composable () -> Unit,
    valueMaxLines: Int, orientation: Orientation?, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    BoleroLabelValue(
        modifier, label, labelContentDescription, labelMaxLines, value as @Composable () -> String?, valueMaxLines,
        orientation ?: Orientation.Vertical,
    )
}

/** The label-value layout with a compiled content lambda; a null [orientation] takes the default. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun BoleroLabelValueLayout(
    modifier: Modifier, label: String, labelContentDescription: String?, labelMaxLines: Int,
    content: Function2<Composer, Int, Unit>?, orientation: Orientation?, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    BoleroLabelValueLayout(
        modifier, label, labelContentDescription, labelMaxLines, orientation ?: Orientation.Vertical,
        content as (@Composable () -> Unit)?,
    )
}

/** The pin pad; a null [onConfirm] confirms nothing. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun PinPad(
    modifier: Modifier, type: BoleroPinPadType, label: String?, maxLength: Int, onConfirm: Function0<Unit>?,
    onDigit: Function1<String, Unit>, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    PinPad(modifier, type, label, maxLength, onConfirm ?: {}, onDigit as (Int) -> Unit)
}
