package com.elrodor.bolero.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale
import java.util.regex.Pattern

/**
 * Formats like String.format, but a Spanned passed to a plain %s conversion keeps its spans.
 */
object SpanUtil {

    /**
     * Replace format string like [String.format]. A [Spanned] argument used with `%s` is inserted as is,
     * so it keeps its Spans. This will return a [SpannedString]
     */
    fun format(string: CharSequence, vararg args: Any): SpannedString {
        val locale = Locale.getDefault()
        val mArgs = args.copyOf()
        val formatted = SpannableStringBuilder(string)
        var cursor = 0
        var argumentIndex = -1

        while (cursor < formatted.length) {
            // Rebuilt on every pass because each replace changes the text a previous matcher was
            // built on.
            val matcher = FORMAT_PATTERN.matcher(formatted)
            if (!matcher.find(cursor)) {
                break
            }

            val startIndex = matcher.start()
            val endIndex = matcher.end()
            val index = matcher.group(1)
            val flags = matcher.group(2)
            // Conversion character, or two characters for date conversions such as "tY".
            val dateTime = matcher.group(3)
            var substitution: CharSequence?
            when (dateTime) {
                "%" -> {
                    substitution = "%"
                }

                "n" -> {
                    substitution = "\n"
                }

                else -> {
                    // An explicit index like %2$s leaves the sequential counter unchanged, as
                    // String.format does.
                    var nextIndex = argumentIndex
                    val argIndex = if (index == "") {
                        argumentIndex++
                        // arg index is not specified, use next arg like String::format
                        nextIndex = argumentIndex
                        argumentIndex
                    } else if (index == "<") { // if '<' is used, reuse last arg
                        argumentIndex
                    } else { // arg index is denoted like '%1$s', subtract 1 for substitution index
                        // The index group keeps its trailing '$', so "2$" becomes argument 1.
                        val i = Integer.parseInt(index.substring(0, index.length - 1)) - 1
                        nextIndex = argumentIndex
                        i
                    }

                    val arg = mArgs[argIndex] // May throw ArrayIndexOutOfBoundsException
                    if (dateTime != "s" || arg !is Spanned) {
                        // Only flags and conversion are passed, e.g. "%05d" with 7 gives "00007".
                        substitution = String.format(locale, "%" + flags + dateTime, arg)
                    } else {
                        substitution = arg
                    }
                    argumentIndex = nextIndex
                }
            }
            // The cursor then skips the inserted text, so a '%' inside an argument is never parsed
            // again.
            formatted.replace(startIndex, endIndex, substitution!!)

            // Move cursor to end of substitution.
            cursor = startIndex + substitution.length
        }

        // Copied into an immutable result, so later edits to the builder cannot reach it.
        return SpannedString(formatted)
    }

    /**
     * Matches a Java format statement
     */
    private val FORMAT_PATTERN: Pattern =
        Pattern.compile("%([0-9]+\\${'$'}|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])")
}
