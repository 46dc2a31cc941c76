/*
 * Builds a heading from the title after token replacement, using niv as the heading level and
 * defaulting to 1 when niv is absent. For a title "Fees" with niv 2, the builder opens with
 * "<h2>Fees</h2", and the level and ">" are appended again to close the tag. An empty or missing
 * title yields "".
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.ext.PagePartExtKt;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartHeaderRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        PagePartResponse.Attributes attributes = response.attributes;
        String title = attributes.title;
        String empty = "";
        String replaced = PagePartExtKt.replaceTemplateTokens(title == null ? empty : title);
        Integer niv = attributes.niv;
        int headerLevel;
        if (niv != null) {
            headerLevel = niv;
        } else {
            headerLevel = 1;
        }
        return replaced.length() != 0
                ? CommonSteps.appendIntAndString(new StringBuilder("<h").append(headerLevel).append(">").append(replaced).append("</h"), headerLevel, ">")
                : empty;
    }
}
