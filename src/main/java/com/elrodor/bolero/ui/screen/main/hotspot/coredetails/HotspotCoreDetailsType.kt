/*
 * Describes one row of the core-details list as a sealed set of variants. Each variant has a
 * display name and a nullable payload, and the payload's type decides how HotspotCoreDetailsRow
 * renders it. A null payload leaves the row's value empty. Percentage and Price also carry
 * secondary text for the label's content description, and IwNotation can carry a navigation
 * target.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

sealed class HotspotCoreDetailsType {
    data class IwNotation(
        val name: String,
        @JvmField
        val value: String?,
        val iwNotation: String?
    ) : HotspotCoreDetailsType()

    data class Label(
        val name: String,
        @JvmField
        val data: String?
    ) : HotspotCoreDetailsType()

    data class Value(
        val name: String,
        @JvmField
        val value: Number?
    ) : HotspotCoreDetailsType()

    data class Percentage(
        val name: String,
        @JvmField
        val value: Double?,
        val secondary: String?
    ) : HotspotCoreDetailsType()

    data class Price(
        val name: String,
        val value: Double?,
        val currency: String?,
        val secondary: String?
    ) : HotspotCoreDetailsType()

    data class Rating(
        val name: String,
        @JvmField
        val value: Double?
    ) : HotspotCoreDetailsType()

    data class Date(
        val name: String,
        @JvmField
        val value: Number?
    ) : HotspotCoreDetailsType()
}
