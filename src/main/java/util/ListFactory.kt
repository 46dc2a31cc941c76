package util

/** Read-only lists of the given elements, for callers in Java and Kotlin alike. */
object ListFactory {
    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}
