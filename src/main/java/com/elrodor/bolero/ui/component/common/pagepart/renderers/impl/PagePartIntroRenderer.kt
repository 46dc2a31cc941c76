/*
 * Renders an intro page part as HTML: the header followed by the text body, both produced by the
 * shared header and text renderers.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.ui.component.common.pagepart.ext.replaceTemplateTokens
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer

class PagePartIntroRenderer : PagePartRenderer {
    override fun render(response: PagePartResponse): String {
        val text = response.attributes.text ?: response.attributes.content

        // Uses text, or content when text is null. If that value is empty after
        // replaceTemplateTokens, nothing is rendered, so the header is skipped too.
        if ((text ?: "").replaceTemplateTokens().isEmpty()) return ""

        return "${PagePartHeaderRenderer().render(response)}" +
            PagePartTextRenderer().render(response)
    }
}
