/*
 * Returns the text attribute, or content when text is missing, after token replacement and with no
 * wrapper. Missing or empty input yields "".
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.ext.PagePartExtKt;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartRawHTMLRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        String text = attributes.text;
        if (text == null) {
            text = attributes.content;
        }
        String html = PagePartExtKt.replaceTemplateTokens(text == null ? "" : text);
        return html.length() != 0 ? html : "";
    }
}
