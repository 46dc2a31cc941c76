package com.elrodor.bolero.data.state

public sealed class PaginationState {

    /**
     * Used for APIs using an id (e.g. UUID) as pagination parameter
     */
    public data class Id(
        public val page: String? = null,
        public val lastPageLoaded: Boolean = false,
        public val loadingNextPage: Boolean = false,
    ) : PaginationState() {

        /**
         * These values are computed once at construction, so copy() is needed to refresh them.
         */
        public val isIdle: Boolean = !lastPageLoaded && !loadingNextPage
        public val isPageNull: Boolean = page == null
    }

    /**
     * Used for APIs using an index as pagination parameter
     */
    public data class Index(
        public val page: Int = 1,
        public val lastPageLoaded: Boolean = false,
        public val loadingNextPage: Boolean = false,
    ) : PaginationState() {

        public val isIdle: Boolean = !lastPageLoaded && !loadingNextPage
        /**
         * Index pages start at 1, the default.
         */
        public val isFirstPage: Boolean = page == 1
    }
}
