/*
 * Holds the data for one tile row and, when invoked inside a Compose column, renders it as an
 * AssetInfoRow. Values are stored once at construction and forwarded unchanged on every
 * invocation, with id, amount, title, rate, isActive, subtitle and detail mapped onto the row's
 * day, date and currency parameters.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class BoleroTileColumnContent(
    private val id: Long?,
    private val amount: Double?,
    private val title: String?,
    private val rate: Double?,
    private val isActive: Boolean,
    private val subtitle: String?,
    private val detail: String?,
    private val minValue: Double,
    private val maxValue: Double,
    private val kind: Int
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Both branches make the same AssetInfoRow call with the same arguments, so any value of
        // kind renders the same row.
        if (kind == 0) {
            AssetInfoRow(
                dayId = id,
                dayMin = amount,
                dayText = title,
                dayMax = rate,
                isScaleDown = isActive,
                dateText = subtitle,
                currency = detail,
                minValue = minValue,
                maxValue = maxValue
            )
        } else {
            AssetInfoRow(
                dayId = id,
                dayMin = amount,
                dayText = title,
                dayMax = rate,
                isScaleDown = isActive,
                dateText = subtitle,
                currency = detail,
                minValue = minValue,
                maxValue = maxValue
            )
        }
    }
}
