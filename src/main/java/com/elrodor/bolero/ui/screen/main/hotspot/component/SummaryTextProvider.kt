/*
 * Builds display strings from an optional hotspot summary response, reading it each time a
 * provider is invoked: a delay label with timestamp, a call/put label, and a reference date with
 * closing value. Every provider handles missing fields, the first two by returning an empty
 * string, the reference provider by returning null.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.DelayType
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import kotlin.math.roundToInt

class SummaryTextProvider(
    private val response: HotspotSummaryResponse?,
    private val context: Context,
) : () -> String? {
    override fun invoke(): String? {
        val delayAt: Double? = response?.datetime?.value
        val delayType: String? = response?.delayed?.value
        // Both the timestamp and the delay code must be present; if either is missing the result
        // is an empty string, not null.
        return if (delayAt == null || delayType == null) {
            ""
        } else {
            // An unknown or unmatched delay code leaves delayTypes null, so the timestamp is
            // prefixed with ":" instead of a localized label.
            val delayTypes = DelayType.entries.firstOrNull {
                it.code == delayType
            }
            val typeString = when (delayTypes) {
                DelayType.Up -> context.getString(R.string.hotspot_movement_delay_up)
                DelayType.EndOfDay -> context.getString(R.string.hotspot_movement_delay_end_of_day)
                DelayType.Down -> context.getString(R.string.hotspot_movement_delay_down)
                else -> ":"
            }

            "$typeString ${DateFormatter.formatDateTimeWithSeconds(delayAt)}"
        }
    }
}

class CallPutTypeTextProvider(
    private val response: HotspotSummaryResponse?,
    private val context: Context,
) : () -> String {
    override fun invoke(): String {
        // A missing call/put value is looked up as an empty code, and a null result from fromCode
        // yields an empty string.
        val type = CallPutType.fromCode(response?.callPut?.value ?: "")
        return type?.let { context.getString(it.labelRes) } ?: ""
    }
}

class ReferenceTextProvider(
    private val response: HotspotSummaryResponse?,
    private val context: Context,
) : () -> String? {
    override fun invoke(): String? {
        val referenceDate: Double? = response?.datetime?.value
        val referenceValue: Double? = response?.close?.value
        // The closing value is rounded with roundToInt, so 12.5 is shown as 13 and 12.4 as 12.
        return if (referenceDate != null && referenceValue != null) {
            context.getString(
                2131822045,
                DateFormatter.formatDate(referenceDate, false),
                referenceValue.roundToInt().toString(),
            )
        } else {
            null
        }
    }
}
