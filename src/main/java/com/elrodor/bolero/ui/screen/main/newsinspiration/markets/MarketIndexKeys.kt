package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

// The key and content-type lambdas of the lazy list of market indexes: each reads the item at the index
// and hands it to the given per-item lambda.

/** Key of the item at an index, from the index entry. */
class MarketIndexKey(
    private val key: Function1<*, Any?>,
    private val items: List<*>,
) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = checkNotNull((key as (Any?) -> Any?)(items[index]))
}

/** Content type of the item at an index, as the given lambda gives it for that item. */
class MarketIndexType(
    private val items: List<*>,
    private val contentType: Function1<*, Any?>,
) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? = (contentType as (Any?) -> Any?)(items[index])
}

/** The default content type: none, so all items share one type. */
class MarketIndexTypeInstance private constructor() : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = MarketIndexTypeInstance()
    }
}
