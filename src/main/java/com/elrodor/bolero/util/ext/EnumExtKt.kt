/*
 * Finds an enum entry by name, ignoring case, and applies this to NewsHeadlineType; a null or
 * unmatched name gives null.
 */
@file:JvmName("EnumExtKt")

package com.elrodor.bolero.util.ext

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import kotlin.enums.EnumEntries

fun EnumEntries<*>.findEntryByName(name: String?): Enum<*>? {
    return firstOrNull { it.name.equals(name, true) }
}

fun NewsHeadlineType.Companion.fromValue(value: String?): NewsHeadlineType? =
    NewsHeadlineType.entries.findEntryByName(value) as NewsHeadlineType?
