/*
 * Turns a list index into an item key by passing the FAQ row at that index to the key function; an
 * index out of range throws.
 */
package com.elrodor.bolero.ui.screen.main.support

import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda

class FaqItemKey(
    private val key: SearchResultsSwitchLambda,
    private val items: List<SupportInfoResponse.FaqRow>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
