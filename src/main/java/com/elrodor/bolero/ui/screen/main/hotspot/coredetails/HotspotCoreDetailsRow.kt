/*
 * Renders one horizontal label/value row of the hotspot core-details list, picking the layout by
 * the HotspotCoreDetailsType variant it gets. Text variants go through BoleroLabelValue with a
 * lambda that yields a string or null. Variants with custom content use BoleroLabelValueLayout
 * with a composable or null: a navigation button, a formatted price or rating stars. A null value
 * or null content leaves the row without a value. The only side effect is navigation from the
 * IwNotation button, through the ScreenControls navController.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun HotspotCoreDetailsRow(
    controls: ScreenControls,
    data: HotspotCoreDetailsType
) {
    // The when covers every variant of the sealed type, so a new variant will not compile until it
    // gets a branch here.
    when (data) {
        is HotspotCoreDetailsType.IwNotation -> {
            // Local copies let the null checks below smart-cast value and iwNotation inside the
            // lambdas.
            val value = data.value
            val iwNotation = data.iwNotation
            // Without an iwNotation there is nowhere to navigate, so the value is shown as plain
            // uppercased text.
            if (iwNotation == null) {
                BoleroLabelValue(
                    label = data.name,
                    // Empty values are shown as missing
                    value = { value?.ifEmpty { null }?.uppercase() },
                    orientation = Orientation.Horizontal
                )
            } else {
                // A null or empty value gives null content rather than an empty button, e.g. value
                // "abc" shows a button "ABC" that opens the core details for this row's
                // iwNotation.
                BoleroLabelValueLayout(
                    label = data.name,
                    content = if (!value.isNullOrEmpty()) {
                        {
                            BoleroButton(
                                type = BoleroButtonType.TERTIARY,
                                text = value.uppercase(),
                                onClick = {
                                    controls.navController.navigate(
                                        MainDestination.Hotspot.CoreDetails(
                                            iwNotation = iwNotation
                                        )
                                    )
                                }
                            )
                        }
                    } else {
                        null
                    },
                    orientation = Orientation.Horizontal
                )
            }
        }
        is HotspotCoreDetailsType.Label -> {
            BoleroLabelValue(
                label = data.name,
                value = { data.data },
                orientation = Orientation.Horizontal
            )
        }
        is HotspotCoreDetailsType.Value -> {
            BoleroLabelValue(
                label = data.name,
                value = { data.value?.toString() },
                orientation = Orientation.Horizontal
            )
        }
        is HotspotCoreDetailsType.Percentage -> {
            // The percent sign is appended to the Double's own string form, so 12.5 shows as
            // "12.5%" and 5.0 as "5.0%"; secondary is used only as the label's content
            // description.
            BoleroLabelValue(
                label = data.name,
                orientation = Orientation.Horizontal,
                labelContentDescription = data.secondary,
                value = { data.value?.let { "$it%" } }
            )
        }
        is HotspotCoreDetailsType.Price -> {
            // Both amount and currency are required, and if either is null the row has no content.
            // The currency is passed as the formatter's suffix after a space, and
            // DecimalConfig.Price sets the decimals.
            BoleroLabelValueLayout(
                label = data.name,
                labelContentDescription = data.secondary,
                content = if (data.value != null && data.currency != null) {
                    {
                        Text(
                            text = AmountFormatter.formatAmount(data.value, DecimalConfig.Price, suffix = " " + data.currency),
                            style = BoleroTheme.typography.valueStyle,
                        )
                    }
                } else {
                    null
                },
                orientation = Orientation.Horizontal
            )
        }
        is HotspotCoreDetailsType.Rating -> {
            BoleroLabelValueLayout(
                label = data.name,
                content = if (data.value != null) {
                    RatingStars(data) as @Composable () -> Unit
                } else {
                    null
                },
                orientation = Orientation.Horizontal
            )
        }
        is HotspotCoreDetailsType.Date -> {
            // The Number is shown through toString, with no date formatting applied here.
            BoleroLabelValue(
                label = data.name,
                value = { data.value?.toString() },
                orientation = Orientation.Horizontal
            )
        }
    }
}
