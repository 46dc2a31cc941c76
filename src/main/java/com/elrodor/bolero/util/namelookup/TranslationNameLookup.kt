package com.elrodor.bolero.util.namelookup

import com.elrodor.bolero.data.provider.BoleroResources

/**
 * Translates names sent by the backend (sector names, error codes, topics) through the string
 * resource "<prefix>_<name>"; includeSettings lowercases the key as resource names are.
 */
class TranslationNameLookup(
    private val resources: BoleroResources,
    private val prefix: String,
    private val includeSettings: Boolean,
) {
    /** The translation, or the name itself when there is none. */
    fun lookup(name: String): String = resources.resolveString("${prefix}_$name", includeSettings) ?: name

    /** The translation, or null when the name is null or has none. */
    fun lookupOrNull(name: String?): String? = `NameLookup$DefaultImpls`.lookupOrNull(this, name)
}
