package com.elrodor.bolero.data.model.responses.corpactions

import kotlinx.serialization.Serializable

/**
 * The recalculated quantities and amounts of a corporate action's options, with the messages the
 * recalculation gave.
 */
@Serializable
data class CorporateActionRecalculateResponse(
    @JvmField val isDirty: Boolean = false,
    @JvmField val items: List<Item> = emptyList(),
    @JvmField val messages: List<Message>? = null,
) {
    @Serializable
    data class Item(
        @JvmField val optionId: String? = null,
        @JvmField val quantity: Double? = null,
        @JvmField val amount: Double? = null,
        @JvmField val costs: Double? = null,
        @JvmField val taxes: Double? = null,
    )

    @Serializable
    data class Message(
        @JvmField val key: String,
        @JvmField val level: Level = Level.INFO,
    ) {
        enum class Level {
            INFO,
            WARNING,
            ERROR,
        }
    }
}
