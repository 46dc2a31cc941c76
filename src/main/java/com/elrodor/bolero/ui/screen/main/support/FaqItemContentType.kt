/*
 * Maps a list index to a content type by passing the FAQ row at that index to contentType.
 */
package com.elrodor.bolero.ui.screen.main.support

import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse

class FaqItemContentType(
    private val items: List<SupportInfoResponse.FaqRow>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
