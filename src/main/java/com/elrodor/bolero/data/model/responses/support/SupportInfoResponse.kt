package com.elrodor.bolero.data.model.responses.support

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

/**
 * Missing lists deserialize as empty, so the derived values below always compute.
 */
@Serializable
data class SupportInfoResponse(
    val faqs: List<FaqRow> = emptyList(),
    val lexicon: List<LexiconRow> = emptyList(),
) {
    // Derived from the rows; serialized too, but not part of equals/hashCode/toString
    val showAcademy: Boolean = faqs.any { it.availableInBoleroAcademy } || lexicon.any { it.availableInBoleroAcademy }
    /**
     * True for exactly one row across both lists, e.g. one faq and no lexicon rows. An empty
     * response gives false.
     */
    val showSinglePage: Boolean = faqs.size + lexicon.size == 1
    /**
     * Faq rows take precedence over lexicon rows. With both lists empty this is "", so it is only
     * meaningful when showSinglePage is true.
     */
    val singlePageId: String = faqs.firstOrNull()?.rowId ?: lexicon.firstOrNull()?.rowId ?: ""

    @Serializable
    data class FaqRow(
        @JvmField val rowId: String,
        @JvmField val title: String,
        val slug: String? = null,
        val subCategoryId: String? = null,
        val topCategoryId: String? = null,
        val pageparts: List<PagePartResponse> = emptyList(),
        val availableInBoleroAcademy: Boolean = false,
    ) {
        /** Creates a row with the fixed id "user-id" and no slug or categories. */
        constructor(title: String, pageparts: List<PagePartResponse>) :
            this("user-id", title, null, null, null, pageparts)
    }

    @Serializable
    data class LexiconRow(
        @JvmField val rowId: String,
        val name: String,
        val slug: String? = null,
        val pageparts: List<PagePartResponse> = emptyList(),
        val availableInBoleroAcademy: Boolean = false,
    ) {
        /** The entry's title as the detail screen shows it: its name. */
        @kotlinx.serialization.Transient
        @JvmField
        val title: String = name
    }
}
