/*
 * Wraps a fixed index and a callback as a no-argument function that calls the callback with that
 * index whenever it is invoked.
 */
package ui.tabs

class ClickCallback(
    val index: Int,
    val kind: Int,
    val callback: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> callback(index)
        }
    }
}
