/*
 * Renders a horizontal rule; the response is ignored, so every part of this kind yields the same
 * <hr/>.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers.impl;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;
import com.elrodor.bolero.ui.component.common.pagepart.renderers.PagePartRenderer;

public final class PagePartLineRenderer implements PagePartRenderer {
    @Override
    public final String render(PagePartResponse response) {
        return "<hr/>";
    }
}
