/*
 * Wraps an order's PDF payload as one required string field, pdfData.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderMifidPdfResponse(val pdfData: String)
