/*
 * Title-cases text: lowercase everything, split on single spaces, capitalize each word, so "hELLO
 * wORLD" becomes "Hello World".
 */
@file:JvmName("StringExtKt")

package com.elrodor.bolero.util.ext

import java.util.Locale

fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString()
    }
}

fun String.normalizeWords(): String {
    return lowercase(Locale.ROOT).split(" ").joinToString(" ") {
        it.capitalize()
    }
}
