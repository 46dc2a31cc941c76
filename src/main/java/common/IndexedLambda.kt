package common

/**
 * Shared no-argument lambda bodies, picked by index. The bottom navigation uses index 27: the
 * badge of an item that shows none.
 */
class IndexedLambda(private val index: Int) : () -> Boolean {
    override fun invoke(): Boolean = false
}
