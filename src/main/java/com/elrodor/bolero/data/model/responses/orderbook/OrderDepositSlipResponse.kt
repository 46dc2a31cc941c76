/*
 * Rows has no default, so decoding fails on JSON without that key, but an explicit null still
 * decodes.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

@Serializable
class OrderDepositSlipResponse(
    val rows: List<DepositSlip>?,
)
