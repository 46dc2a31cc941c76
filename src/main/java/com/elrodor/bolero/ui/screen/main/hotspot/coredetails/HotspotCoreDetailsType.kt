package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

/**
 * One variant per row layout in HotspotCoreDetailsRow. Every value is nullable, and a null value
 * shows as missing.
 */
sealed class HotspotCoreDetailsType {
    /**
     * A null iwNotation makes the row plain text instead of a link.
     */
    data class IwNotation(
        val label: String,
        val value: String?,
        val iwNotation: String?
    ) : HotspotCoreDetailsType()

    data class Label(
        val label: String,
        val value: String?
    ) : HotspotCoreDetailsType()

    data class Value(
        val label: String,
        val value: Number?
    ) : HotspotCoreDetailsType()

    data class Percentage(
        val label: String,
        val value: Double?,
        val contentDescription: String?
    ) : HotspotCoreDetailsType()

    data class Price(
        val label: String,
        val value: Double?,
        val currency: String?,
        val contentDescription: String?
    ) : HotspotCoreDetailsType()

    data class Rating(
        val label: String,
        val value: Double?
    ) : HotspotCoreDetailsType()

    data class Date(
        val label: String,
        val value: Number?
    ) : HotspotCoreDetailsType()
}
