/*
 * Renders the options section of a corporate action detail screen: a row inviting the user to open
 * the suggestion website, then a column with optional detail fields, contextual info and warning
 * messages, and one item per option held by the view model. The response item supplies the
 * displayed values and question flags. The view model supplies the option list, editability,
 * option selection and recalculation. ScreenControls handles navigation, both for the website
 * callback and for opening a document by the information id.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CorporateActionDetailOptionsComponent(
    controls: ScreenControls,
    model: CorporateActionDetailViewModel,
    item: CorporateActionDetailResponse
) {
    // Remembered without keys, so it keeps the value from the first composition even if a later
    // item changes hasOpenQuestion. A null data object counts as false.
    val makeSuggestion = remember { item.data?.hasOpenQuestion == true }
    val openSuggestionWebsiteCallback: () -> Unit = { controls.openSuggestionWebsite() }

    // The row merges its children for accessibility and exposes a single click action that opens
    // the suggestion website. Returning true from the semantics onClick reports the action as
    // handled.
    Row(modifier = Modifier
        .padding(horizontal = 16.dp)
        .semantics(mergeDescendants = true) {
            onClick {
                openSuggestionWebsiteCallback()
                true
            }
        }, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(modifier = Modifier.weight(1f), text = stringResource(R.string.CORPACTIONS_OPTIONS_MESSAGE), style = BoleroTheme.typography.body)
        // Its semantics are cleared so that accessibility services see only the row's merged click
        // action, not a second button.
        BoleroAction(
            modifier = Modifier.clearAndSetSemantics {},
            type = BoleroActionType.Text(stringResource(R.string.CORPACTIONS_OPTIONS_BUTTON)),
            color = BoleroTheme.colors.primary,
            onClick = remember(openSuggestionWebsiteCallback) { { openSuggestionWebsiteCallback() } }
        )
    }

    Spacer(Modifier.height(24.dp))

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shown only when informationId is non-null. Tapping the text converts it with toLong(),
        // so a non-numeric id throws NumberFormatException when clicked.
        item.informationId?.let {
            BoleroLabelValue(
                modifier = Modifier
                    .fillMaxWidth(),
                label = stringResource(id = R.string.CORPACTIONS_ACTION_MORE_INFORMATION),
                content = {
                    Text(
                        modifier = Modifier.clickable { controls.openDocument(it.toLong()) },
                        text = it,
                        style = BoleroTheme.typography.body
                    )
                },
                orientation = Orientation.Horizontal
            )
        }

        // Uses BoleroLabelValue's default orientation, unlike the information and priority rows,
        // which pass Orientation.Horizontal.
        item.rights?.prospectus?.let {
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.CORPACTIONS_PROSPECTUS),
                content = { Text(modifier = Modifier, text = it, style = BoleroTheme.typography.body) }
            )
        }

        item.rights?.priority?.let {
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.CORPACTIONS_PRIORITY),
                content = { Text(modifier = Modifier, text = it, style = BoleroTheme.typography.body) },
                orientation = Orientation.Horizontal
            )
        }

        // Both flags treat missing data or a null flag as false.
        val hasUnreadQuestion = item.data?.hasUnreadQuestion == true
        val hasOpenQuestion = item.data?.hasOpenQuestion == true

        // The unread branch takes precedence: when both flags are true, only the
        // CORPACTIONS_DETAIL_QUESTION_READ message is shown. Neither message appears when the
        // model is not editable.
        if (hasUnreadQuestion && model.isEditable()) {
            ContextualMessage(
                message = BoleroMessage.Info(
                    description = stringResource(R.string.CORPACTIONS_DETAIL_QUESTION_READ)
                )
            )
        } else if (hasOpenQuestion && model.isEditable()) {
            ContextualMessage(
                message = BoleroMessage.Info(
                    description = stringResource(R.string.CORPACTIONS_DETAIL_QUESTION_UNREAD)
                )
            )
        }

        // Checked independently of the question messages, so this warning can appear alongside
        // either of them.
        if (model.isEditable() && item.hasSuggestionWarning()) {
            ContextualMessage(
                message = BoleroMessage.Warning(
                    description = stringResource(R.string.CORPACTIONS_DETAIL_SUGGESTION_WARNING)
                )
            )
        }

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // displayCheckbox is true when the options span more than one distinct groupId. For
            // example, groupIds [1, 1, 2] form two groups, so checkboxes are shown, while [1, 1]
            // forms one group, so they are not. The value is computed inside the loop, but it is
            // the same for every option.
            model.options.forEachIndexed { index, option ->
                val displayCheckbox = model.options.groupBy { it.groupId }.size > 1

                // Each item receives its index, the whole response and the remembered
                // makeSuggestion flag. Selection calls model.selectOption with makeSuggestion
                // rather than with the option itself, and a completed action triggers
                // model.recalculate.
                CorporateActionDetailOptionsItemComponent(
                    controls = controls,
                    model = model,
                    optionsItemState = option,
                    responseResponse = item,
                    index = index,
                    displayCheckbox = displayCheckbox,
                    makeSuggestion = makeSuggestion,
                    enabled = model.isEditable(),
                    onSelectOption = { model.selectOption(makeSuggestion) },
                    onActionCompleted = model::recalculate,
                )
            }
        }
    }

}
