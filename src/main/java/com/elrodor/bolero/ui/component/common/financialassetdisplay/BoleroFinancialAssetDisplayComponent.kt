/*
 * Renders one financial asset as a horizontal row. The row holds an optional squared avatar, then
 * a column with the label and, under it, an optional line combining a description and a
 * percentage-change stamp. FinancialAssetDisplay does all the layout and takes the description as
 * an AnnotatedString. FinancialAssetDisplayWithDefaults fills in defaults, wraps a plain String
 * description and forwards everything to it. The vertical gap between the label and the secondary
 * line comes from the type's spacing.
 */
package com.elrodor.bolero.ui.component.common.financialassetdisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun FinancialAssetDisplay(
    modifier: Modifier,
    showAvatar: Boolean,
    avatar: Any?,
    label: String,
    description: AnnotatedString?,
    percentageChange: Double?,
    showPercentageChange: Boolean = percentageChange != null,
    type: FinancialAssetDisplayType,
) {
    // Children are vertically centred, so the avatar lines up with the middle of the text column
    // whether the label takes one or two lines.
    Row(
        modifier = modifier.semantics { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showAvatar is false the 12 dp spacer is skipped too, so the text column starts at
        // the row's start.
        if (showAvatar) {
            // The placeholder is the label's first character, e.g. "Gold" gives "G"; an empty
            // label gives a null placeholder.
            AvatarComponent(
                modifier = Modifier.semantics { },
                avatarShape = AvatarShape.SQUARED,
                avatarInput = avatar,
                textToDisplayPlaceholder = label.firstOrNull()?.toString(),
            )
            Spacer(modifier = Modifier.size(12.dp))
        }
        Column(verticalArrangement = Arrangement.spacedBy(type.spacing), horizontalAlignment = Alignment.Start) {
            val labelStyle =
                BoleroTheme.typography.default.bodyLarge.copy(color = BoleroTheme.colors.onBackground)
            // The label wraps to at most two lines, and auto-resize is configured from the theme's
            // bodySmall font size and 2.sp.
            Text(
                modifier = Modifier.semantics { },
                text = label,
                style = labelStyle,
                maxLines = 2,
                autoResizeTextProperties = AutoResizeTextProperties(
                    BoleroTheme.typography.default.bodySmall.fontSize,
                    2.sp
                ),
            )
            // With neither a description nor a stamp, the secondary row is left out entirely, so
            // the column spacing adds no empty gap under the label.
            if (description != null || showPercentageChange) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (description != null) {
                        AnnotatedText(
                            modifier = Modifier.semantics { },
                            text = description,
                            style = BoleroTheme.typography.default.bodySmall.copy(
                                color = BoleroTheme.colors.info
                            ),
                            maxLines = 1
                        )
                    }
                    // The flag, not the value, decides visibility: percentageChange is passed
                    // through as given, null included.
                    if (showPercentageChange) {
                        BoleroPercentageChangeStamp(
                            modifier = Modifier.semantics { },
                            value = percentageChange,
                            version = BoleroStampVersion.LIGHT
                        )
                    }
                }
            }
        }
    }
}

@Composable
public fun FinancialAssetDisplayWithDefaults(
    modifier: Modifier = Modifier,
    showAvatar: Boolean = true,
    avatar: Any? = null,
    label: String,
    description: String? = null,
    percentageChange: Double? = null,
    showPercentageChange: Boolean = percentageChange != null,
    type: FinancialAssetDisplayType = FinancialAssetDisplayType.DEFAULT,
) {
    // A null description stays null after the let, so the secondary row then depends only on the
    // stamp flag.
    FinancialAssetDisplay(
        modifier = modifier,
        showAvatar = showAvatar,
        avatar = avatar,
        label = label,
        description = description?.let { AnnotatedString(it) },
        percentageChange = percentageChange,
        showPercentageChange = showPercentageChange,
        type = type,
    )
}
