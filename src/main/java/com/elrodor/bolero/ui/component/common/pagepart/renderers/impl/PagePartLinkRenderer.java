/*
 * Builds an anchor inside a span from the url attribute and the link text. Both must be non-empty,
 * or the result is "".
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import android.text.TextUtils;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartLinkRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        String url = attributes.url;
        String empty = "";
        if (url == null) {
            url = empty;
        }
        // The text falls back to content when the text attribute is missing.
        String text = attributes.text;
        if (text == null) {
            text = attributes.content;
        }
        if (text == null) {
            text = empty;
        }
        // Only the URL is HTML-encoded, into href; the text is inserted as given.
        return url.length() != 0 && text.length() != 0 ? "<span><a href=\"" + TextUtils.htmlEncode(url) + "\">" + text + "</a><br/></span>" : empty;
    }
}
