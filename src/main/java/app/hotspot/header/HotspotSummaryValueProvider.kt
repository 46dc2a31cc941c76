package app.hotspot.header

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse

// Reads one value of the summary, chosen by variant.
class HotspotSummaryValueProvider(
    val summaryResponse: HotspotSummaryResponse?,
    val variant: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (variant) {
            // Only variant 0 turns a missing summary or value into 0.0. Variants 1 to 6 return
            // null instead.
            0 -> summaryResponse?.totalValue?.value as Double? ?: 0.0
            1 -> summaryResponse?.graphData()
            2 -> summaryResponse?.totalValue?.value as Double?
            3 -> summaryResponse?.graphData()
            4 -> summaryResponse?.resultValue?.value as Double?
            5 -> summaryResponse?.totalValue?.value as Double?
            6 -> summaryResponse?.graphData()
            // From here on summaryResponse must be non-null or the call throws. Any variant above
            // 11 or below 0 reads resultPercentage.
            7 -> summaryResponse!!.graphData()
            8 -> summaryResponse!!.graphData()
            9 -> summaryResponse!!.totalValue.value as Double?
            10 -> summaryResponse!!.resultValue.value as Double?
            11 -> summaryResponse!!.availableCash.value as Double?
            else -> summaryResponse!!.resultPercentage.value as Double?
        }
}

// The summary's values under the names the variants read them by. Variants 7 and 8 (the currency
// of the bid and offer price displays) are the ones the page builds; the others are read from the
// closest field of the instrument summary.
private val HotspotSummaryResponse.totalValue get() = price
private val HotspotSummaryResponse.resultValue get() = dailyChange
private val HotspotSummaryResponse.resultPercentage get() = dailyChangePct
private val HotspotSummaryResponse.availableCash get() = volume
private fun HotspotSummaryResponse.graphData(): String = displayCurrency()
