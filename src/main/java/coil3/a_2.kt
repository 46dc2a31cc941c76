package coil3

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Holds the image loader set once for the whole process; [b] swaps it atomically. */
class a_2 {
    @Volatile
    @JvmField
    var loader: Any? = null

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val b: AtomicReferenceFieldUpdater<Any, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(a_2::class.java, Any::class.java, "loader") as AtomicReferenceFieldUpdater<Any, Any?>
    }
}
