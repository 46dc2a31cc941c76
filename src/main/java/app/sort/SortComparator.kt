/*
 * Provides one Comparator whose type picks the ordering. Type 0 compares byte arrays, type 1
 * orders Compose runtime Invalidation entries by location, and any other type orders LayoutNodes
 * by zIndex and then placeOrder. The visibility suppression lets the code read Invalidation and
 * LayoutNode internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sort

import androidx.compose.runtime.Invalidation
import androidx.compose.ui.node.LayoutNode

class SortComparator(
    private val type: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (type) {
            Type.BYTE_ARRAY -> {
                val left = o1 as ByteArray
                val right = o2 as ByteArray
                // Shorter arrays sort first, whatever their content. Only equal-length arrays are
                // compared byte by byte, using signed values, so a byte of -128 orders before 1.
                // Example: [1,2] against [1,5] returns 2 - 5 = -3.
                if (left.size != right.size) {
                    left.size - right.size
                } else {
                    for (i in left.indices) {
                        val a = left[i].toInt()
                        val b = right[i].toInt()
                        if (a != b) {
                            return a - b
                        }
                    }
                    0
                }
            }
            Type.RUNTIME_ITEM -> {
                val a = o1 as Invalidation
                val b = o2 as Invalidation
                a.location.compareTo(b.location)
            }
            else -> {
                val left = o1 as LayoutNode
                val right = o2 as LayoutNode
                val leftKey = left.layoutDelegate.measurePassDelegate.zIndex
                val rightKey = right.layoutDelegate.measurePassDelegate.zIndex
                // Equal float keys fall back to comparing placeOrder
                if (leftKey == rightKey) left.placeOrder.compareTo(right.placeOrder) else leftKey.compareTo(rightKey)
            }
        }
    }

    private object Type {
        const val BYTE_ARRAY = 0
        const val RUNTIME_ITEM = 1
    }
}
