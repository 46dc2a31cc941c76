/*
 * Serializable pairing of a numeric amount with its currency string; the one-argument constructor
 * sets the amount to 0.0.
 */
package com.elrodor.bolero.data.model.responses.currency

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyValue(
  val value: Double,
  val currency: String,
) {
  constructor(currency: String): this(0.0, currency)
}
