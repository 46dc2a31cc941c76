/*
 * Matches an inbox row to a given item by comparing the row's id with the item's documentId, for
 * use wherever a row predicate is needed.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse

class InboxFilterPredicate(private val item: InboxItemResponse) : (InboxResponse.Row) -> Boolean {
    override fun invoke(inboxItem: InboxResponse.Row): Boolean {
        return inboxItem.id == item.documentId
    }
}
