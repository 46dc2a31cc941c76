/*
 * Renders the general meeting part of a corporate action detail screen as a header row followed by
 * a wrapping grid of meeting entries. GrandMeetingList lays out a title and a text action, then
 * hands the response, the screen controls, the selected meeting numbers and the selection callback
 * to DetailsFlowRowContent inside a FlowRow. GeneralMeetingDetailItem draws one meeting: an
 * optional checkbox, the formatted date and the description. Selection state is not held here:
 * callers pass it in as selectedMeetingNrs or isChecked and receive taps through
 * onMeetingSelected.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GrandMeetingList(
    controls: ScreenControls,
    item: CorporateActionDetailResponse,
    selectedMeetingNrs: ImmutableList<String>,
    onMeetingSelected: (CorporateActionDetailResponse.GeneralMeeting.Detail) -> Unit,
) {
    // The title takes weight 1f, so it fills the leftover width and wraps, and the action keeps
    // its natural size at the end of the row.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.corp_actions_detail_list_titles_meeting_detail),
            style = BoleroTheme.typography.sectionTitle,
        )
        // Each click builds a new AuthMethodsNavAction from controls and 14 and invokes it
        // straight away.
        BoleroAction(
            type = BoleroActionType.Text(stringResource(R.string.corp_actions_detail_list_titles_meeting_add_specific)),
            color = BoleroTheme.colors.primary,
            onClick = {
                AuthMethodsNavAction(controls, 14)()
            }
        )
    }
    Spacer(Modifier.size(24.dp))
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items that do not fit on one line wrap onto new lines, with 16dp gaps both between items
        // and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        ) {
            // invoke is called on the DetailsFlowRowContent built from the same arguments, inside
            // the FlowRow content lambda, so whatever it emits is laid out by this FlowRow.
            with(DetailsFlowRowContent(item, controls, selectedMeetingNrs, onMeetingSelected)) { invoke() }
        }
    }
}

@Composable
fun GeneralMeetingDetailItem(
    detail: CorporateActionDetailResponse.GeneralMeeting.Detail,
    isEnabled: Boolean,
    isChecked: Boolean,
    onMeetingSelected: (CorporateActionDetailResponse.GeneralMeeting.Detail) -> Unit,
) {
    // These resources are passed to DateFormatter when the meeting date is formatted.
    var resources = rememberBoleroResources()
    // The whole entry is tappable with no ripple or indication; when isEnabled is false the click
    // is disabled and no checkbox is drawn.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable(
                interactionSource = NoRippleInteractionSource(),
                indication = null,
                enabled = isEnabled,
                onClick = {
                    onMeetingSelected(detail)
                }
            )
    ) {
        val (checkboxRef, infoRef, generalMeetingInfoRef) = createRefs()
        // The checkbox and the row both pass the same detail to onMeetingSelected rather than a
        // new checked value, so the caller decides whether a tap selects or deselects.
        if (isEnabled) {
            boleroCheckbox(
                modifier = Modifier
                    .constrainAs(checkboxRef) {
                        // Linking both top and bottom to the parent centres the checkbox
                        // vertically at the start edge.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .semantics { role = Role.Checkbox },
                checked = isChecked,
                onCheckChange = {
                    onMeetingSelected(detail)
                }
            )
        }

        // The date line appears only when formatDateTimeSafe returns a non-null value; a literal
        // "u" is appended to the formatted text.
        DateFormatter.formatDateTimeSafe(detail.dateTime, resources)?.let { formattedDate ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(infoRef) {
                        // The date starts 16dp after the checkbox's end and stretches to the
                        // parent's end.
                        linkTo(checkboxRef.end, parent.end, startMargin = 16.dp)
                        width = Dimension.fillToConstraints
                    },
                text = formattedDate + "u",
                style = BoleroTheme.typography.body
            )
        }

        // A null description draws nothing; for example "Agenda    Vote" becomes "Agenda" and
        // "Vote" on separate lines, while a run of three spaces stays as it is.
        detail.description?.let { description ->
            // Runs of four or more spaces act as line breaks in the meeting description
            val generalListText = description.replace(Regex(" {4,}"), "\n")
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(generalMeetingInfoRef) {
                        // Sharing infoRef's start and end keeps the description in the same column
                        // as the date, directly below it.
                        start.linkTo(infoRef.start)
                        top.linkTo(infoRef.bottom)
                        end.linkTo(infoRef.end)
                        width = Dimension.fillToConstraints
                    },
                text = generalListText,
                style = BoleroTheme.typography.body
            )
        }
    }
}
