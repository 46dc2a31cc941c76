/*
 * Wraps an Android Context to look up string resources either by id or by a text key that is
 * turned into a resource name at runtime. The key-based lookups return null when no resource of
 * that name exists, and getLocalizedOrKey falls back to the key itself.
 */
package com.elrodor.bolero.data.provider

import android.content.Context
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.elrodor.bolero.util.SpanUtil

class BoleroResources(val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    /** The one-argument getString under the name the decompiled callers use. */
    fun getString2(@StringRes id: Int): String = getString(id)

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    /** getString with its format arguments as a list, under the parameter names the callers use. */
    fun string(@StringRes stringResource: Int, args: List<Any?> = emptyList()): String =
        context.getString(stringResource, *args.toTypedArray())

    fun getFormattedString(@StringRes id: Int, vararg args: String): String = context.getString(id, *args)

    fun getLocalizedOrKey(target: String, vararg arguments: String): String {
        return resolveString(target, true, *arguments) ?: target
    }

    fun resolveString(
        key: String,
        localize: Boolean,
        vararg arguments: String
    ): String? {
        // With localize set, the key is lowercased in the current locale, and then dots and dashes
        // become underscores, so "Error.Not-Found" maps to "error_not_found".
        val resourceKey = (if (localize) key.toLowerCase(Locale.current) else key).replace(
            ".",
            "_"
        ).replace("-", "_")
        // getIdentifier returns 0 for an unknown name, which takeIf turns into null.
        return context.resources.getIdentifier(resourceKey, "string", context.packageName)
            .takeIf { id -> id != 0 }
            ?.let { id -> context.getString(id, *arguments) }
    }

    fun resolveSpannedString(
        key: String,
        localize: Boolean,
        vararg arguments: String
    ): SpannedString? {
        val resourceKey = (if (localize) key.toLowerCase(Locale.current) else key).replace(
            ".",
            "_"
        ).replace("-", "_")
        // getText keeps styling spans, which SpanUtil.format receives along with the arguments.
        return context.resources.getIdentifier(resourceKey, "string", context.packageName)
            .takeIf { id -> id != 0 }
            ?.let { id -> SpanUtil.format(context.getText(id), arguments) }
    }
}
