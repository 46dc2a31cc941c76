/*
 * Turns a per-item key function into an index-based one by reading items[index] and passing it on.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

class DocumentsItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return key.invoke(item)
    }
}
