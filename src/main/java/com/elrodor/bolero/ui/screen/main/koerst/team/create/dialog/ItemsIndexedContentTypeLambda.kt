/*
 * Gives every indexed search row a null content type; reading items[index] still throws for an
 * out-of-range index.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import com.elrodor.bolero.data.model.responses.search.SearchResponse

class ItemsIndexedContentTypeLambda(val items: List<SearchResponse.Row>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
