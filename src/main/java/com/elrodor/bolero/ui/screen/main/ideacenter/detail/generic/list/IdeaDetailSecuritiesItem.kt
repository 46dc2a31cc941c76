/*
 * Renders one securities idea as a lazy-list item. It shows a source header with the app avatar
 * and a heading that embeds the idea date. When a description exists, it shows the description as
 * selectable text and, when needed, a see-more action, then adds trailing space. A boolean state
 * created here is handed to the text content and also read to decide whether the see-more action
 * appears.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.ScreenActionFunction

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.sourcedisplay.sourceDisplay
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Keeps the response and screen controls so that invoke can render from them and pass them on to
 * the see-more click handler.
 */
class IdeaDetailSecuritiesItem(
    private val securities: IdeaSecuritiesResponse,
    private val controls: ScreenControls,
) {

    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list's
     * item block.
     */
    @Composable
    fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the date is null, an empty string fills the heading's format argument, so the
            // heading still renders, just without a date.
            sourceDisplay(
                avatar = { AvatarComponent(icon = R.drawable.bolero_app) },
                label = stringResource(R.string.idea_detail_securities_card_source),
                subLabel = stringResource(
                    R.string.idea_detail_securities_card_heading,
                    securities.date.value?.let { SharedSteps.dateLabel(it, DateFormatter, false) } ?: ""
                )
            )
            // Copying the value into a local lets the null check smart-cast it; a null description
            // skips the whole text and button block.
            val description = securities.description.value
            if (description != null) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The remembered flag keeps its value across recompositions and starts false,
                    // so the button stays hidden until the flag is set to true.
                    val showSeeMoreButton = remember { mutableStateOf(false) }
                    SelectionContainer(
                        content = {
                            IdeaDetailTextContent(
                                description,
                                showSeeMoreButton,
                                0
                            ).invoke(currentComposer, 0)
                        }
                    )
                    // Reading the flag's value here makes this block recompose whenever the flag
                    // changes.
                    if (showSeeMoreButton.value) {
                        // Sends the idea and the full description to the information sheet.
                        BoleroAction(
                            type = BoleroActionType.Text(
                                text = stringResource(R.string.common_see_more),
                                type = TextActionType.INLINE
                            ),
                            onClick = { ScreenActionFunction(controls, securities, description, 10).invoke() }
                        )
                    }
                }
            }
        }
        // The spacer sits outside the padded Column, so its 24dp is added below the column and not
        // through the column's 16dp spacing.
        Spacer(modifier = Modifier.size(24.dp))
    }
}
