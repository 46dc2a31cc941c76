/*
 * Singleton that exposes Instance and a static ProviderFunction2; the private constructor prevents
 * any other instance.
 */
package com.elrodor.bolero.ui.component.common.pagepart.renderers;

import com.elrodor.bolero.onespan.provider.ProviderFunction2;

public final class PagePartHtmlRenderer {
    public static final PagePartHtmlRenderer Instance = new PagePartHtmlRenderer();
    public static final ProviderFunction2 providerConfig = new ProviderFunction2(7);

    private PagePartHtmlRenderer() {}
}
