/*
 * Acts as a lambda that returns the list's size for kinds 0 to 2, and for any other kind the
 * classifier of its first item cast to KType.
 */
package app.catalog.ui

import kotlin.reflect.KType

class ListSizeProvider(private val kind: Int, private val items: List<Any>) : () -> Any? {

    override fun invoke() = when (kind) {
        0 -> items.size
        1 -> items.size
        2 -> items.size
        // Kinds 3 and up need a non-empty list whose first item is a KType, or the index or the
        // cast throws.
        3 -> (items[0] as KType).classifier
        4 -> (items[0] as KType).classifier
        else -> (items[0] as KType).classifier
    }
}
