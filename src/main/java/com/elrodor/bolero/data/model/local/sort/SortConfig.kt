/*
 * Serializable sort choice of a type and an optional order, defaulting to security name ascending,
 * with equality over both fields.
 */
package com.elrodor.bolero.data.model.local.sort

import kotlinx.serialization.Serializable

@Serializable
class SortConfig(
    val sortType: SortType = SortType.SECURITY_NAME,
    val sortOrder: SortOrder? = SortOrder.ASCENDING
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortConfig) return false

        if (sortType != other.sortType) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sortType.hashCode()
        // A null sortOrder hashes as 0, so a config without an order still hashes consistently
        // with equals.
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SortConfig(sortType=$sortType, sortOrder=$sortOrder)"
    }

}
