package com.elrodor.bolero.data.model.local.ipo

/**
 * How an IPO is priced: within a price range, or per coupure (denomination).
 */
enum class IpoType {
    PRICE_RANGE,
    COUPURE,
}
