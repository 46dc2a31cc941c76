/*
 * Renders a hotspot's technical analysis as one row of three term columns (short, mid, long) with
 * chevron icons between them. TechnicalAnalysis converts each term of the response through
 * HotspotTechnicalAnalysisValue.from. It then passes the term type, that value and the ring color
 * to TechnicalAnalysisItem, which draws the value's icon, a colored letter badge and two labels.
 * Nothing is remembered between compositions, so the output follows only the arguments and the
 * theme.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisType
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisValue
import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith as conditional
import com.elrodor.bolero.ui.ext.painterResource as drawablePainter
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun TechnicalAnalysis(
    modifier: Modifier,
    analysis: HotspotTechnicalAnalysisResponse,
    color: Color = BoleroTheme.colors.surface,
    showDetails: Boolean = false,
) {
    // The three items and two dividers each take weight 0.2f, which sums to 1, so each of the five
    // children gets a fifth of the row width, for example 60dp of a 300dp row. Weights are
    // relative, so changing one changes every child's share.
    Row(modifier.fillMaxWidth()) {
        // The value that from returns decides the icon, badge letters, badge color and value label
        // the item draws.
        TechnicalAnalysisItem(
            modifier = Modifier
                .conditional(showDetails) {
                    semantics {
                        contentDescription = "Hotspot technical analysed short term"
                    }
                }
                .weight(0.2f, fill = true),
            type = HotspotTechnicalAnalysisType.SHORT_TERM,
            value = HotspotTechnicalAnalysisValue.from(analysis.shortTerm),
            color = color,
        )
        AnalysisDivider(
            Modifier
                .weight(0.2f, fill = true),
        )
        TechnicalAnalysisItem(
            modifier = Modifier
                .conditional(showDetails) {
                    semantics {
                        contentDescription = "Hotspot technical analysed mid term"
                    }
                }
                .weight(0.2f, fill = true),
            type = HotspotTechnicalAnalysisType.MID_TERM,
            value = HotspotTechnicalAnalysisValue.from(analysis.midTerm),
            color = color,
        )
        AnalysisDivider(
            Modifier
                .weight(0.2f, fill = true),
        )
        TechnicalAnalysisItem(
            modifier = Modifier
                .conditional(showDetails) {
                    semantics {
                        contentDescription = "Hotspot technical analysed long term"
                    }
                }
                .weight(0.2f, fill = true),
            type = HotspotTechnicalAnalysisType.LONG_TERM,
            value = HotspotTechnicalAnalysisValue.from(analysis.longTerm),
            color = color,
        )
    }
}

@Composable
fun AnalysisDivider(modifier: Modifier) {
    // With a null contentDescription, accessibility services treat the chevron as decoration and
    // do not announce it.
    Icon(
        modifier = modifier
            .padding(top = 12.dp)
            .size(32.dp),
        painter = drawablePainter(R.drawable.ic_chevron_right),
        contentDescription = null,
        tint = BoleroTheme.colors.onSurface,
    )
}

@Composable
fun TechnicalAnalysisItem(
    modifier: Modifier,
    type: HotspotTechnicalAnalysisType,
    value: HotspotTechnicalAnalysisValue,
    color: Color,
) {
    // With mergeDescendants = true, the texts below form one accessibility node, so the term label
    // and the value label are read together as one item.
    Column(modifier.semantics(mergeDescendants = true) {}, horizontalAlignment = Alignment.CenterHorizontally) {
        // The avatar badge is drawn on top of the bottom edge of the icon.
        Box(contentAlignment = Alignment.BottomCenter) {
            // The 12dp bottom padding makes the Box extend below the glyph, at least 60dp tall, so
            // the bottom-aligned badge overlaps only the icon's lower part.
            Icon(
                painter = drawablePainter(value.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .size(48.dp),
                tint = BoleroTheme.colors.primary,
            )
            // The background is drawn before the 2dp padding, so the circle is 2dp wider on each
            // side than the avatar and shows as a ring in the caller's color, surface by default.
            Box(
                modifier = Modifier
                    .background(color, shape = CircleShape)
                    .padding(2.dp),
            ) {
                // Used as an expression, this when must cover every value, so a new
                // HotspotTechnicalAnalysisValue will not compile until it gets a color here.
                val contentColor = when (value) {
                    HotspotTechnicalAnalysisValue.BUY -> BoleroTheme.colors.buy
                    HotspotTechnicalAnalysisValue.HOLD -> BoleroTheme.colors.hold
                    HotspotTechnicalAnalysisValue.SELL -> BoleroTheme.colors.sell
                }
                AvatarComponent(
                    letters = value.avatarText,
                    size = AvatarSize.SMALL,
                    backgroundColor = BoleroTheme.colors.surface,
                    contentColor = contentColor,
                )
            }
        }
        Spacer(
            modifier = Modifier.height(12.dp),
        )
        // The term name comes from the type's resource in caption style with textPrimary, and the
        // verdict comes from the value's resource in label style.
        Text(
            text = stringResource(type.labelRes),
            style = BoleroTheme.typography.body.caption.copy(color = BoleroTheme.colors.textPrimary),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(value.labelRes),
            style = BoleroTheme.typography.body.label,
            textAlign = TextAlign.Center,
        )
    }
}
