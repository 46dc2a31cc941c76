/*
 * Builds an HTML fragment for a page part that offers a download. It puts the header, then the
 * text body, then a button that opens the media URL.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer

class PagePartDownloadRenderer(private val resources: BoleroResources) : PagePartRenderer {
    override fun render(response: PagePartResponse): String {
        val media = response.attributes.media
        val url = media?.url ?: ""
        val text = resources.getString2(R.string.cms_download_intro)

        // When the media or its URL is missing, nothing is rendered at all, not even the header or
        // the text.
        if (url.isEmpty()) return ""

        val header = PagePartHeaderRenderer().render(response)
        val content = PagePartTextRenderer().render(response)

        // Clicking the button sets location.href to the media URL, and the label is the localized
        // download intro string.
        val button =
            """<button onclick="location.href='$url'" type="button">$text</button><br/><br/>"""

        return "$header$content$button"
    }
}
