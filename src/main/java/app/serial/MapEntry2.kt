/*
 * Holds one key-value pair that equals only another MapEntry2 with equal key and value.
 */
package app.serial

class MapEntry2(
    override val key: Any?,
    override val value: Any?
): Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapEntry2) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts count as 0; key hash 1 and value hash 2 give 31*1+2 = 33.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapEntry(key=$key, value=$value)"
    }
}
