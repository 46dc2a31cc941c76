/*
 * Turns a list index into a lazy-list key by passing the index and its search row to the
 * ProviderFunction2, then casting the result to non-null Any.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.onespan.provider.ProviderFunction2

class ItemsIndexedKeyLambda(
    val key: ProviderFunction2,
    val items: List<SearchResponse.Row>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index]) as Any
    }
}
