/*
 * Holds one deserialized page part: a raw type string, its attribute set with optional nested
 * media and media metadata, plus optional context and validity flags; resolvePartType turns the
 * raw type into a PagePartType entry.
 */
package com.elrodor.bolero.data.model.responses.pagepart

import kotlinx.serialization.Serializable

/**
 * type and attributes have no defaults, so input lacking either fails to deserialize; the
 * remaining fields become null when absent.
 */
@Serializable
data class PagePartResponse(
    @JvmField val type: String,
    @JvmField val attributes: Attributes,
    val context: String? = null,
    val valid: Boolean? = null,
    ) {
    // The type looks like "...\\<Name>Publication"; the part after the last backslash without the suffix is matched
    fun resolvePartType(): PagePartType? {
        // With no backslash present the whole string is kept, and removeSuffix leaves it unchanged
        // when the suffix is missing.
        val type = type.substringAfterLast("\\")
        val typeStripped = type.removeSuffix("Publication")
        // Returns null when no entry's value matches.
        return PagePartType.entries.firstOrNull { it.value == typeStripped }
    }

    @Serializable
    data class Attributes(
        val id: String? = null,
        @JvmField var content: String? = null,
        @JvmField val url: String? = null,
        @JvmField var title: String? = null,
        @JvmField val label: String? = null,
        @JvmField var text: String? = null,
        var alt_text: String? = null,
        val open_in_new_window: Boolean? = null,
        @JvmField val niv: Int? = null,
        @JvmField val media: Media? = null,
    ) {
        @Serializable
        data class Media(
            val id: String? = null,
            val content_type: String? = null,
            val filesize: Double? = null,
            @JvmField val name: String? = null,
            val updated_at: Long? = null,
            @JvmField val url: String? = null,
            @JvmField val metadata: MetaData? = null,
        ) {
            /**
             * Leaves every field except metadata null.
             */
            constructor(metadata: MetaData?) : this(null, null, null, null, null, null, metadata)

            @Serializable
            data class MetaData(
                @JvmField val code: String? = null,
                @JvmField val type: String? = null,
                val thumbnail_url: String? = null
            ) {
                // Fixes type to "youtube".
                constructor(code: String?, thumbnail_url: String?) : this(code, "youtube", thumbnail_url)
            }
        }
    }
}
