/*
 * Presents part of an immutable list: each read is checked against the slice length and then
 * shifted by offset into source, and nested slices point straight at source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.collections.immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.internal.ListImplementation

/** A view of [source] from [offset] up to, but not including, the given end index. */
class ImmutableListSlice<E>(
    val source: ImmutableList<E>,
    val offset: Int,
    toIndex: Int,
) : AbstractList<E>(), ImmutableList<E> {

    val length: Int

    init {
        ListImplementation.checkRangeIndexes(offset, toIndex, source.size)
        length = toIndex - offset
    }

    override val size: Int get() = length

    override fun get(index: Int): E {
        ListImplementation.checkElementIndex(index, length)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        ListImplementation.checkRangeIndexes(fromIndex, toIndex, length)
        // Both ends are shifted by this slice's offset; e.g. offset 2, subList(1, 3) yields a
        // slice over source indices 3 to 5.
        return ImmutableListSlice(source, offset + fromIndex, offset + toIndex)
    }
}
