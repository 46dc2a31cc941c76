/*
 * Returns the text attribute, or content when text is missing, after token replacement and inside
 * a span that ends with a line break. Empty results give "".
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.ext.PagePartExtKt;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartTextRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        String text = attributes.text;
        if (text == null) {
            text = attributes.content;
        }
        String html = PagePartExtKt.replaceTemplateTokens(text == null ? "" : text);
        // For example, "Hi" becomes <span>Hi<br/></span>.
        return html.length() != 0 ? ComposeHelpersKt.concatThree("<span>", html, "<br/></span>") : "";
    }
}
