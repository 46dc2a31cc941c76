package com.elrodor.bolero.data.model.responses.corpactions

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body missing keys decodes as an empty last page.
 */
@Serializable
data class CorporateActionResponse(
    val corporateActionsList: List<Item> = ArrayList(),
    val loadMore: Boolean = false,
    val totalUnread : Long? = null
) {
    /**
     * No defaults here: every key is required; only read is mutable.
     */
    @Serializable
    data class Item(
        @JvmField val itemId: Long,
        val caev: String,
        val caevDescription: String,
        val camv: String,
        @JvmField val datetime: Long,
        val isin: String,
        @JvmField var read: Boolean,
        @JvmField val securityName: String,
        val status: CorporateActionStatus
    )
}
