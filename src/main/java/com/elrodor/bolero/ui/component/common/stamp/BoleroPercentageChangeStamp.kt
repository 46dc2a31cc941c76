@file:JvmName("BoleroPercentageChangeStampKt")

package com.elrodor.bolero.ui.component.common.stamp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Renders a percentage stamp. A non-null [type] is used as given. When it is null, the type comes
 * from a remembered state built from [value] and [version]: zero and up is positive, below zero
 * negative, and a missing value grey. A missing value shows "-%".
 */
@Composable
fun BoleroPercentageChangeStamp(
    modifier: Modifier = Modifier,
    value: Double?,
    textStyle: TextStyle = BoleroTheme.typography.stamp.text,
    type: BoleroStampType? = null,
    version: BoleroStampVersion,
) {
    // Rebuilt when the value or the version changes.
    val stampTypeState = remember(value, version) {
        derivedStateOf {
            when {
                value == null -> BoleroStampType.Grey(version = version)
                value >= 0 -> BoleroStampType.Positive(version = version)
                else -> BoleroStampType.Negative(version = version)
            }
        }
    }
    BoleroStamp(
        modifier = modifier,
        text = { if (value != null) AmountFormatter.formatPercentage(value) else "-%" },
        style = textStyle,
        type = type ?: stampTypeState.value,
    )
}
