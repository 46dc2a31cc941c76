package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class OrderOverviewColumn(
    val code: String? = null,
    val title: String? = null,
    val year: Int? = null,
) {
    /** A column of the [year] given, titled [title], as the decompiled callers build it. */
    constructor(year: Int?, title: String?) : this(null, title, year)
}
