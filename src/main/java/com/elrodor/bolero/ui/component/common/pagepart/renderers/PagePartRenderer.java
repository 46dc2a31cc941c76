/*
 * Turns one page-part response into a string; the implementations shown return HTML fragments.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers;

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse;

public interface PagePartRenderer {
    String render(PagePartResponse response);
}
