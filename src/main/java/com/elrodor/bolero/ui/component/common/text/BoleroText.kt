/*
 * Renders theme-styled text, with optional tappable annotations and shrink-to-fit sizing. Text
 * wraps a String and hands it to AnnotatedText. With a click callback, AnnotatedText adds
 * semantics and a tap detector, then calls itself without the callback. That plain branch renders
 * the text and writes each layout into remembered state, which the tap detector reads to turn
 * positions into character offsets. The JvmName wrappers give Java callers the Kotlin names,
 * mapping overflow codes and boxed alignments onto the typed parameters.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.hasSameFontStyle

/**
 * maxLines, overflow, textAlign and the inline content map in annotations pass straight to the
 * material Text. onTextLayout sees every layout result, including the overflowing ones during a
 * resize.
 */
@Composable
fun AnnotatedText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign? = null,
    annotations: Map<String, InlineTextContent> = emptyMap(),
    autoResize: AutoResizeTextProperties? = null,
    clickCallback: AnnotatedTextClickCallback? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    onClick: ((Int) -> Unit)? = null,
) {
    val projectResources = rememberBoleroResources()

    // A style whose font style matches any of h1 to h4 counts as a heading, so accessibility
    // services can announce and navigate it as one.
    val useSemantics = style.hasSameFontStyle(BoleroTheme.typography.h1) || style.hasSameFontStyle(BoleroTheme.typography.h2) || style.hasSameFontStyle(
        BoleroTheme.typography.h3,
    ) || style.hasSameFontStyle(BoleroTheme.typography.h4)

    val semantics = if (useSemantics) modifier.semantics { heading() } else modifier

    if (clickCallback != null) {
        // Layout of the last pass, used to map a tap position to a text offset.
        var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
        // This nested call passes no clickCallback, so it takes the plain branch, which applies
        // the heading semantics and autoResize itself. That is why modifier, rather than
        // semantics, is extended here.
        AnnotatedText(
            text = text,
            modifier = modifier.semantics {
                AnnotatedTextAccessibility(
                    text = text,
                    clickCallback = clickCallback,
                    resources = projectResources,
                ).invoke(this)
            }.pointerInput(text, clickCallback) {
                // Keyed on text and clickCallback, the tap detector restarts when either changes,
                // so it never reads a stale string or callback.
                detectTapGestures { position ->
                    val offset = layout?.getOffsetForPosition(position) ?: return@detectTapGestures
                    // Only annotations covering the tapped character count, and only the first of
                    // them is used; a tap on plain text does nothing.
                    text.getStringAnnotations(offset, offset).firstOrNull()?.let { anno ->
                        // A route opens a screen of the app (onLinkClick); other links are urls (onTextClick).
                        if (anno.tag == AnnotationType.ROUTE.tag) clickCallback.onLinkClick(anno.item) else clickCallback.onTextClick(anno.item)
                    }
                }
            },
            style = style,
            overflow = overflow,
            maxLines = maxLines,
            textAlign = textAlign,
            annotations = annotations,
            autoResize = autoResize,
            onTextLayout = { result ->
                layout = result
                onTextLayout?.invoke(result)
            },
            onClick = onClick,
        )
    } else {
        // Current font size in sp, starting from the style's size. Each overflowing layout lowers
        // it, and the change triggers a new layout.
        var size by remember {
            mutableFloatStateOf(style.fontSize.value)
        }

        // Stays false while the text is still being resized
        var readyToDraw by remember { mutableStateOf(false) }

        // When autoResize is set, drawing is held back until readyToDraw, so the too-large passes
        // of a resize never reach the screen.
        var currentModifier = semantics.composedWith(autoResize != null) {
            drawWithContent { if (readyToDraw) drawContent() }
        }

        Text(
            text = text,
            modifier = currentModifier,
            fontSize = size.sp,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = true,
            maxLines = maxLines,
            inlineContent = annotations,
            onTextLayout = remember(text, onClick, onTextLayout, autoResize) {
                { result: TextLayoutResult ->
                    if (autoResize != null && result.didOverflowHeight) {
                        // Scales the size by the share of the needed height that fits. A 100px box
                        // holding text 125px tall gives 0.8, turning 20sp into 16sp. The pass
                        // repeats until a layout no longer overflows its height, and then the text
                        // is drawn.
                        size *= result.size.height / result.multiParagraph.height
                    } else {
                        readyToDraw = true
                    }
                    onTextLayout?.invoke(result)
                    // onClick receives the line count of every layout, not a tap.
                    onClick?.invoke(result.lineCount)
                }
            },
            style = style,
        )
    }
}

/**
 * Plain-string form of AnnotatedText, defaulting to the theme's bodyMedium; it offers no click
 * callback or inline content.
 */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = BoleroTheme.typography.bodyMedium,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign? = null,
    autoResize: AutoResizeTextProperties? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    onClick: ((Int) -> Unit)? = null,
) {
    AnnotatedText(
        modifier = modifier,
        text = AnnotatedString(text),
        style = style,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
        autoResize = autoResize,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}

/**
 * Plain text for the Java callers, which can't name [Text]: its TextOverflow parameter mangles the
 * JVM name.
 */
@Composable
fun plainText(text: String, style: TextStyle, maxLines: Int) = Text(text = text, style = style, maxLines = maxLines)

/**
 * [Text] for the Java callers, which can't name it (its TextOverflow parameter mangles the JVM
 * name): on the JVM this is `Text`, with [overflow] as the TextOverflow's value (1 clip, 2
 * ellipsis, 3 visible), [textAlign] a boxed TextAlign, and a null [modifier] or [style] standing for
 * the default.
 */
@JvmName("Text")
@Composable
fun textOfJava(
    modifier: Modifier? = Modifier,
    text: String,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 2,
    textAlign: Any? = null,
    autoResize: AutoResizeTextProperties? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    onClick: ((Int) -> Unit)? = null,
) = Text(
    modifier = modifier ?: Modifier,
    text = text,
    style = style ?: BoleroTheme.typography.bodyMedium,
    maxLines = maxLines,
    overflow = textOverflowOfJava(overflow),
    textAlign = textAlign as TextAlign?,
    autoResize = autoResize,
    onTextLayout = onTextLayout,
    onClick = onClick,
)

/** The [TextOverflow] of a Java caller's overflow code: 1 clips, 3 is visible, any other ellipsizes. */
internal fun textOverflowOfJava(code: Int): TextOverflow = when (code) {
    1 -> TextOverflow.Clip
    3 -> TextOverflow.Visible
    else -> TextOverflow.Ellipsis
}

/**
 * [AnnotatedText] for the Java callers, which can't name it (its TextOverflow parameter mangles the
 * JVM name): on the JVM this is `AnnotatedText`, with [overflow] as in [textOfJava] and [textAlign]
 * a boxed TextAlign.
 */
@JvmName("AnnotatedText")
@Composable
fun annotatedTextOfJava(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 2,
    textAlign: Any? = null,
    annotations: Map<String, InlineTextContent> = emptyMap(),
    autoResize: AutoResizeTextProperties? = null,
    clickCallback: AnnotatedTextClickCallback? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    onClick: ((Int) -> Unit)? = null,
) = AnnotatedText(
    modifier = modifier,
    text = text,
    style = style,
    maxLines = maxLines,
    overflow = textOverflowOfJava(overflow),
    textAlign = textAlign as TextAlign?,
    annotations = annotations,
    autoResize = autoResize,
    clickCallback = clickCallback,
    onTextLayout = onTextLayout,
    onClick = onClick,
)
