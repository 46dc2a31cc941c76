package com.elrodor.bolero.util

object DeepLinkUtil {

    /**
     * Web paths the app opens from a link; pattern is matched against the link's encoded path,
     * whose first segment is the site language and whose third segment holds the id or category.
     */
    enum class DeeplinkPath(val pattern: String) {
        CORPORATE_ACTIONS("^/[^/]+/corporate-actions/[^/]+"),
        NEWS("^/[^/]+/news/[^/]+"),
    }
}
