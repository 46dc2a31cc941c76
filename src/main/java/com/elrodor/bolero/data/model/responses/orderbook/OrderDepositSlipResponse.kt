package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

/**
 * rows has no default, so with default Json settings a missing key fails decoding; an explicit
 * null is accepted.
 */
@Serializable
internal class OrderDepositSlipResponse(
    val rows: List<DepositSlip>?,
)
