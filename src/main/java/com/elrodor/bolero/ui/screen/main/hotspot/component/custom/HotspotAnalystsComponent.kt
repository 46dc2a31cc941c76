/*
 * Renders a hotspot's analyst recommendations as a row of five colored pills, one per
 * recommendation type, each sized by its count, followed by a summary sentence and the label of
 * the most chosen type. HotspotAnalystsContent picks the top type by comparing each count with
 * maxRecommendationCount. Each AnalystCountCell reports its measured width through onPlaced, and
 * only the top type's cell stores that width in the barWidth state. The optional analysis label
 * and the target price line both read barWidth, so they appear only after the row has been laid
 * out once and the state change triggers a recomposition.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.math.max

/**
 * One pill of the bar. RowScope.weight gives it a share of the row proportional to its count, but
 * never less than 3. For example, with counts 10, 0, 2, 0, 0 the weights are 10, 3, 3, 3, 3, so
 * each empty type still shows a pill of 3/22 of the free width.
 */
@Composable
private fun RowScope.AnalystCountCell(
    modifier: Modifier,
    color: Color,
    count: Int,
    analystCount: Int,
    labelRes: Int,
    onPlaced: (Dp) -> Unit,
) {
    val bRes = rememberBoleroResources()
    val density = LocalDensity.current
    Text(
        modifier = modifier
            .background(color, CircleShape)
            .padding(vertical = 2.dp)
            // Small counts still get a minimal visible share of the bar
            .weight(max(count.toFloat(), 3f))
            .onGloballyPositioned {
                // onGloballyPositioned runs after layout and again whenever the placement changes.
                // The pixel width is converted to Dp with the current density so the parent can
                // store it as a Dp value.
                onPlaced(
                    density.run {
                        it.size.width.toDp()
                    }
                )
            }
            .semantics {
                // Screen readers hear this description instead of the bare number. It combines the
                // type's label, this cell's count and the total number of analysts.
                contentDescription = bRes.getStringWithValues(R.string.hotspot_analyst_type, listOf(bRes.getString(labelRes), count, analystCount))
            },
        text = count.toString(),
        style = BoleroTheme.typography.body.small.copy(
            color = BoleroTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
internal fun HotspotAnalystsContent(
    modifier: Modifier,
    analysts: HotspotAnalystsResponse,
    overviewModeEnabled: Boolean,
) {
    val bRes = rememberBoleroResources()
    // A when with a subject takes the first branch equal to the maximum, so ties go to the earlier
    // type in the order buy, outperform, hold, underperform, sell. For example, buy=4 and hold=4
    // give BUY. Keying remember on analysts recomputes the type when a new response object
    // arrives.
    val analystType by remember(analysts) {
        derivedStateOf {
            when (analysts.maxRecommendationCount()) {
                analysts.buy -> HotspotAnalystRecommendationType.BUY
                analysts.outperform -> HotspotAnalystRecommendationType.OUTPERFORM
                analysts.hold -> HotspotAnalystRecommendationType.HOLD
                analysts.underperform -> HotspotAnalystRecommendationType.UNDERPERFORM
                analysts.sell -> HotspotAnalystRecommendationType.SELL
                else -> null
            }
        }
    }
    // Stays null until the top type's cell has been measured. It is remembered without a key, so
    // the last measured width is kept across recompositions, including when a new response
    // arrives.
    var barWidth by remember {
        mutableStateOf<Dp?>(null)
    }
    val density = LocalDensity.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The analysis label is shown only in overview mode, only after barWidth is known, and
        // only if the response has an analysis.
        if (overviewModeEnabled) {
            barWidth?.let { barWidth ->
                analysts.analysis?.let { analysis ->
                    BoxWithConstraints(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Because the box fills the width, its minWidth is the full column width.
                        // That width is passed as availableWidth together with the top cell's
                        // width.
                        AnalysisLabel(
                            analysis = analysis,
                            barWidth = barWidth,
                            availableWidth = this.minWidth,
                        )
                    }

                    // Emitted only with the label, so no gap appears when the label is hidden.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // The target price line needs four values: a top type, a measured width, a target price
        // and a target price label. If any of them is null, the line is not drawn.
        analystType?.let { analystType ->
            barWidth?.let { width ->
                analysts.targetPrice?.let { price ->
                    analysts.targetPriceLabel?.let { label ->
                        BoxWithConstraints(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            TargetPriceLine(
                                analystType = analystType,
                                price = price,
                                label = label,
                                width = width,
                                availableWidth = this.minWidth,
                                resources = bRes,
                            )
                        }
                    }
                }
            }
        }

        // The 4.dp gaps are subtracted first, and the cells' weights share whatever width is left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // apply brings the response's count fields into scope, so outperform, hold,
            // underperform, sell and nbAnalysts are read directly from analysts.
            analysts.apply {
                // The width of the bar of the most recommended type positions the target price line
                AnalystCountCell(
                    modifier = Modifier.semantics { isTraversalGroup = true },
                    color = BoleroTheme.colors.buy,
                    count = this.buy,
                    analystCount = nbAnalysts,
                    labelRes = HotspotAnalystRecommendationType.BUY.labelRes,
                    onPlaced = {
                        if (analystType == HotspotAnalystRecommendationType.BUY) {
                            // Every cell reports its width, but only the cell whose type equals
                            // analystType writes it. This means barWidth always holds the top
                            // type's pill width.
                            barWidth = it
                        }
                    },
                )
                AnalystCountCell(
                    modifier = Modifier.semantics { isTraversalGroup = true },
                    color = BoleroTheme.colors.outperform,
                    count = outperform,
                    analystCount = nbAnalysts,
                    labelRes = HotspotAnalystRecommendationType.OUTPERFORM.labelRes,
                    onPlaced = {
                        if (analystType == HotspotAnalystRecommendationType.OUTPERFORM) {
                            barWidth = it
                        }
                    },
                )
                AnalystCountCell(
                    modifier = Modifier.semantics { isTraversalGroup = true },
                    color = BoleroTheme.colors.hold,
                    count = hold,
                    analystCount = nbAnalysts,
                    labelRes = HotspotAnalystRecommendationType.HOLD.labelRes,
                    onPlaced = {
                        if (analystType == HotspotAnalystRecommendationType.HOLD) {
                            barWidth = it
                        }
                    },
                )
                AnalystCountCell(
                    modifier = Modifier.semantics { isTraversalGroup = true },
                    color = BoleroTheme.colors.underperform,
                    count = underperform,
                    analystCount = nbAnalysts,
                    labelRes = HotspotAnalystRecommendationType.UNDERPERFORM.labelRes,
                    onPlaced = {
                        if (analystType == HotspotAnalystRecommendationType.UNDERPERFORM) {
                            barWidth = it
                        }
                    },
                )
                AnalystCountCell(
                    modifier = Modifier.semantics { isTraversalGroup = true },
                    color = BoleroTheme.colors.sell,
                    count = sell,
                    analystCount = nbAnalysts,
                    labelRes = HotspotAnalystRecommendationType.SELL.labelRes,
                    onPlaced = {
                        if (analystType == HotspotAnalystRecommendationType.SELL) {
                            barWidth = it
                        }
                    },
                )
            }
        }

        // Separates the bar from the summary text below it.
        Spacer(modifier = Modifier.height(16.dp))

        // The text is removed from the accessibility tree, and screen readers get the counts from
        // each cell's description instead. The string is filled with the top count and the total
        // number of analysts.
        Text(
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
            text = stringResource(R.string.hotspot_analyst_description, analysts.maxRecommendationCount(), analysts.nbAnalysts),
            style = BoleroTheme.typography.body.medium.copy(
                color = BoleroTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            ),
        )

        // Repeats the tie-breaking order used for analystType and shows the winning type's label.
        // If no type matches the maximum, orEmpty renders an empty string.
        Text(
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
            text = when (analysts.maxRecommendationCount()) {
                analysts.buy -> HotspotAnalystRecommendationType.BUY
                analysts.outperform -> HotspotAnalystRecommendationType.OUTPERFORM
                analysts.hold -> HotspotAnalystRecommendationType.HOLD
                analysts.underperform -> HotspotAnalystRecommendationType.UNDERPERFORM
                analysts.sell -> HotspotAnalystRecommendationType.SELL
                else -> null
            }?.let {
                stringResource(it.labelRes)
            }.orEmpty(),
            style = BoleroTheme.typography.body.large.copy(
                color = BoleroTheme.colors.textHighlight,
                textAlign = TextAlign.Center
            ),
        )
    }
}
