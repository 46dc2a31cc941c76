/*
 * Renders a yield response inside an AnimatedContent scope as a row of up to four period returns,
 * each with a trend avatar, a period label and a formatted percentage. A successful response
 * without returns and an error both show the shared placeholder. Loading draws nothing here. Two
 * private helpers at the end adapt the avatar call and the text style to the names used in this
 * row.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.container.placeholder as Placeholder
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

internal object YieldAnimatedContent {
    @Composable
    fun AnimatedContentScope.Content(state: NetworkDataState<HotspotYieldResponse>) {
        when (state) {
            is NetworkDataState.Success -> {
                // Only the first row's returns are shown; a null rows value, an empty rows list or
                // null returns all give an empty list, and so the placeholder.
                val yearRows = state.data.rows.value?.firstOrNull()?.returns ?: emptyList()
                if (yearRows.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // At most four periods are drawn, each with weight 1 so they share the
                        // width equally; six returns show the first four, and two returns take
                        // half the row each.
                        yearRows.take(4).forEach {
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // A value of exactly 0.0 counts as a rise, so it gets the up arrow
                                // and the positive colour.
                                AvatarComponent(
                                    avatarSize = AvatarSize.LARGE,
                                    icon = if (it.value >= 0.0) R.drawable.ic_arrow_trend_up else R.drawable.ic_arrow_trend_down,
                                    backgroundColor = BoleroTheme.colors.backgroundSecondary,
                                    contentColor = if (it.value >= 0.0) BoleroTheme.colors.positive else BoleroTheme.colors.negative,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                Text(
                                    text = if (it.label.contains("YTD")) stringResource(R.string.ytd) else it.label,
                                    style = BoleroTheme.typography.body.caption.copy(color = BoleroTheme.colors.textSecondary),
                                )
                                Text(
                                    text = AmountFormatter.formatPercentage(it.value),
                                    style = BoleroTheme.typography.body.highlight,
                                )
                            }
                        }
                    }
                } else {
                    Placeholder()
                }
            }
            is NetworkDataState.Error -> Placeholder()
            is NetworkDataState.Loading -> Unit
        }
    }
}

// The avatar and the text style in the form the yield figures above use them.

/** The round trend avatar of a period: [icon] tinted [contentColor] on [backgroundColor]. */
@Composable
private fun AvatarComponent(avatarSize: AvatarSize, icon: Int, backgroundColor: Color, contentColor: Color) =
    AvatarComponent(size = avatarSize, icon = icon, backgroundColor = backgroundColor, textColor = contentColor)

/** The highlighted form of a body text: its emphasized weight. */
private val TextStyle.highlight: TextStyle get() = emphasized
