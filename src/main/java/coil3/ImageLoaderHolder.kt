package coil3

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Holds the image loader set once for the whole process; [loaderUpdater] swaps it atomically. */
class ImageLoaderHolder {
    @Volatile
    @JvmField
    var loader: Any? = null

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val loaderUpdater: AtomicReferenceFieldUpdater<Any, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ImageLoaderHolder::class.java, Any::class.java, "loader") as AtomicReferenceFieldUpdater<Any, Any?>
    }
}
