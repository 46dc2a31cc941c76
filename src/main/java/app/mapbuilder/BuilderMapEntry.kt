/*
 * Implements a mutable entry returned while iterating a persistent hash map builder. The entry
 * keeps its own copy of the value. setValue updates that copy and writes the new value into the
 * builder if the key is still there; when the iterator has more elements, it also rebuilds the
 * iterator's path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.mapbuilder

import java.util.NoSuchElementException
import kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator

public class BuilderMapEntry<K, V>(private val parentIterator: PersistentHashMapBuilderEntriesIterator<K, V>, key: K, value: V) : MapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {
    private var currentValue: V = value
    override val value: V
        get() = currentValue

    override fun setValue(newValue: V): V {
        val oldValue = currentValue
        currentValue = newValue
        val baseIterator = parentIterator.base
        val parentBuilder = baseIterator.builder
        val key = this.key
        // If the key has been removed from the builder, only the entry's copy changes.
        if (parentBuilder.containsKey(key)) {
            val hasNext = baseIterator.hasNext
            if (hasNext) {
                if (!hasNext) {
                    throw NoSuchElementException()
                }
                // Remember the key the iterator currently points at, so its path can be rebuilt after the write.
                val currentIterator = baseIterator.path[baseIterator.pathLastIndex]
                val currentKey = currentIterator.buffer[currentIterator.index]
                parentBuilder[key] = newValue
                // The path is rebuilt from the builder's root node after the write; a null current
                // key uses hash 0.
                baseIterator.resetPath(currentKey?.hashCode() ?: 0, parentBuilder.node, currentKey, 0)
            } else {
                parentBuilder[key] = newValue
            }
            // Runs in both branches, so the iterator's expected count matches the builder after
            // this entry's own write.
            baseIterator.expectedModCount = parentBuilder.modCount
        }
        return oldValue
    }

}
