/*
 * Builds Compose AnnotatedStrings from plain and spanned text. highlightText styles each
 * case-insensitive match of a search term. toAnnotatedString rebuilds the text, swaps "icon"
 * Annotation spans for inline content, and maps common Android spans to SpanStyles. Other
 * Annotation spans become link-styled ranges with string annotations, which
 * buildAccessibilityActions later reads. The remember helpers run this conversion for a
 * CharSequence or a string resource, using the current density.
 */
package com.elrodor.bolero.util

import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.util.Locale

object AnnotationUtil {

    /**
     * Worked example: "Banana" with target "an" appends "B", styled "an", an empty gap, styled
     * "an", then "a". Matched text keeps the source's own casing.
     */
    fun highlightText(sourceText: String, target: String?, style: SpanStyle): AnnotatedString {
        return AnnotatedString.Builder().apply {
            var previousIndex = 0
            // A null or blank target leaves the whole text unstyled. After this check, target is
            // known to be non-null.
            if (target.isNullOrBlank()) {
                append(sourceText)
            } else {
                while (sourceText.indexOf(
                        target,
                        startIndex = previousIndex,
                        ignoreCase = true
                    ) != -1
                ) {
                    val searchIndex = sourceText.indexOf(target, startIndex = previousIndex, ignoreCase = true)
                    // Each match is found case-insensitively. Its end is the start plus the
                    // target's length.
                    val endIndex = searchIndex + target.length
                    val notHighlightedText = sourceText.substring(startIndex = previousIndex, endIndex = searchIndex)
                    append(notHighlightedText)
                    withStyle(style) {
                        val highlightedWord = sourceText.substring(startIndex = searchIndex, endIndex = endIndex)
                        append(highlightedWord)
                    }
                    // Searching resumes after the match, so matches never overlap. For example,
                    // "aaa" with "aa" highlights only the first two characters.
                    previousIndex = endIndex
                }
                // Appends the tail after the last match, or the whole text if nothing matched.
                append(sourceText.substring(previousIndex, sourceText.length))
            }
        }.toAnnotatedString()
    }

    /**
     * Converts the Android spans of this text into span styles and string annotations;
     * "icon" annotations are appended as inline content instead.
     */
    @Composable
    fun SpannedString.toAnnotatedString(density: Density): AnnotatedString {
        return AnnotatedString.Builder().apply {
            val string = this@toAnnotatedString

            // Asking for Any returns every span type at once, icon annotations included.
            val spans = string.getSpans(0, string.length, Any::class.java).toList()
            if (spans.isNotEmpty()) {
                val imageSpans = spans.filterIsInstance<Annotation>().filter { it.key == "ICON".lowercase() }
                if (imageSpans.isNotEmpty()) {
                    imageSpans.forEachIndexed { index, annotation ->
                        val spanStart = string.getSpanStart(annotation)
                        val spanEnd = string.getSpanEnd(annotation)
                        // Each chunk of plain text runs from the previous icon's end, or from 0
                        // for the first icon, to this icon's start.
                        val startIndex = if (index == 0) {
                            0
                        } else {
                            string.getSpanEnd(imageSpans[index - 1])
                        }
                        append(string.toString().substring(startIndex = startIndex, endIndex = spanStart))
                        // The alternate text is the exact substring the icon covers. The builder's
                        // length therefore stays equal to the source's, so the span offsets used
                        // in the loop below still line up.
                        appendInlineContent(
                            id = annotation.value,
                            alternateText = string.toString().substring(startIndex = spanStart, endIndex = spanEnd)
                        )
                        // The text after the final icon is appended only once, after the last
                        // icon.
                        if (index == imageSpans.lastIndex) {
                            append(string.toString().substring(spanEnd))
                        }
                    }
                } else {
                    append(string.toString())
                }

                // Every span is walked, icons included. Each produces a style over its original
                // start and end, or null to skip it.
                for (it in spans) {
                    val style = when (it) {
                        is StyleSpan -> {
                            // Typeface style values not listed here give null and add no style.
                            when (it.style) {
                                Typeface.NORMAL -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal)
                                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)
                                Typeface.ITALIC -> SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic)
                                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                                else -> null
                            }
                        }
                        is TypefaceSpan -> {
                            SpanStyle(
                                fontFamily = when (it.family) {
                                    FontFamily.Serif.name -> FontFamily.Serif
                                    FontFamily.SansSerif.name -> FontFamily.SansSerif
                                    FontFamily.Monospace.name -> FontFamily.Monospace
                                    FontFamily.Cursive.name -> FontFamily.Cursive
                                    else -> FontFamily.Default
                                }
                            )
                        }
                        is AbsoluteSizeSpan -> {
                            SpanStyle(
                                fontSize = with(density) {
                                    // With dip set, the size is in dp. Otherwise it is in pixels,
                                    // and Int.toSp divides by density and fontScale. For example,
                                    // 24px at density 2 and fontScale 1 gives 12sp.
                                    if (it.dip) it.size.dp.toSp() else it.size.toSp()
                                }
                            )
                        }
                        is RelativeSizeSpan -> {
                            SpanStyle(
                                fontSize = it.sizeChange.em
                            )
                        }
                        is StrikethroughSpan -> {
                            SpanStyle(
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                        is UnderlineSpan -> {
                            SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        }
                        is SuperscriptSpan -> {
                            SpanStyle(
                                baselineShift = BaselineShift.Superscript
                            )
                        }
                        is SubscriptSpan -> {
                            SpanStyle(
                                baselineShift = BaselineShift.Subscript
                            )
                        }
                        is ForegroundColorSpan -> {
                            SpanStyle(
                                color = Color(it.foregroundColor)
                            )
                        }
                        is Annotation -> {
                            if (it.key == "ICON".lowercase(Locale.ROOT)) {
                                null // Has already been inserted
                            } else {
                                // Any other annotation is drawn as a link, in the theme's c70
                                // color with an underline.
                                SpanStyle(
                                    color = BoleroTheme.colors.c70,
                                    textDecoration = TextDecoration.Underline
                                ).apply {
                                    // SpanStyle has no addStringAnnotation, so this call goes to
                                    // the builder. It records the key as the tag and the value as
                                    // the item over the span's range.
                                    addStringAnnotation(
                                        tag = it.key,
                                        annotation = it.value,
                                        start = string.getSpanStart(it),
                                        end = string.getSpanEnd(it)
                                    )
                                }
                            }
                        }
                        else -> {
                            // Span types not handled above still add an empty SpanStyle, which
                            // changes nothing visible.
                            SpanStyle()
                        }
                    }
                    if (style != null) {
                        addStyle(
                            style = style,
                            start = string.getSpanStart(it),
                            end = string.getSpanEnd(it)
                        )
                    }
                }
            } else {
                // Text without spans is copied as plain text.
                append(string.toString())
            }
        }.toAnnotatedString()
    }

    /**
     * The conversion runs on every recomposition, but remember keyed on text returns the first
     * result until text changes. A density change alone keeps the cached value.
     */
    @Composable
    fun rememberAnnotatedString(text: CharSequence): AnnotatedString {
        val density = LocalDensity.current
        val annotatedString = SpannedString(text).toAnnotatedString(density)
        return remember(text) {
            annotatedString
        }
    }

    @Composable
    fun rememberStringResourceAnnotated(resId: Int): AnnotatedString {
        // Resources.getText keeps the resource's styling spans, which the conversion below then
        // maps.
        val resources = LocalContext.current.resources
        val density = LocalDensity.current
        val annotatedString = SpannedString(resources.getText(resId)).toAnnotatedString(density)
        // Cached by resource id only, like the text-keyed version above.
        return remember(resId) {
            annotatedString
        }
    }

    /** The string resource [resId] with its styled spans kept, as [rememberStringResourceAnnotated] reads it. */
    @Composable
    fun annotatedStringResource(resId: Int): AnnotatedString = rememberStringResourceAnnotated(resId)
}
