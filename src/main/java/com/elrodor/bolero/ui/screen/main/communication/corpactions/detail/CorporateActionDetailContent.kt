/*
 * Draws the corporate action detail screen from the view model's detailState: a loading indicator,
 * an error component, or a scrolling column. The column stacks the header, specifications, an
 * additional-info row and the documents block. It then adds at most one event-specific section and
 * at most one button. Navigation callbacks get ScreenControls and the signing callback gets the
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailDocument
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailHeaderComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailMandatoryEvent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailOptionsComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.GrandMeetingList
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.showSpecifications
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.collections.immutable.toImmutableList

class CorporateActionDetailContent(
    private val viewModel: CorporateActionDetailViewModel,
    private val scrollState: ScrollState,
    private val controls: ScreenControls,
    private val itemId: String,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading detailState once into s lets each branch smart-cast it, so the Success branch
        // reads s.data without a second read.
        when (val s = viewModel.detailState) {
            is NetworkDataState.Loading -> {
                loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = s.error,
                    modifier = Modifier
                        .padding(padding)
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // The outer padding comes before verticalScroll, so it stays fixed. The 24dp
                // vertical padding comes after it, so it scrolls with the content.
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .verticalScroll(scrollState)
                        .padding(vertical = 24.dp),
                ) {
                    CorporateActionDetailHeaderComponent(s.data)
                    Spacer(modifier = Modifier.height(16.dp))
                    showSpecifications(s.data)
                    Spacer(modifier = Modifier.height(24.dp))
                    // Type 0 of the click handler navigates to the Information destination for
                    // itemId.
                    BoleroListItemWithDefaults(
                        label = stringResource(R.string.corporateactions_detail_tab_title_additional_info),
                        iconRes = R.drawable.ic_document,
                        iconColor = BoleroTheme.colors.iconTint,
                        onClick = corporateActionDetailClickHandler(itemId, controls, 0),
                    )
                    // The type 0 list handler opens a tapped document through the view model. The
                    // type 1 click handler navigates to the Document destination.
                    CorporateActionDetailDocument(
                        state = s.data,
                        listHandler = CorporateActionDetailListHandler(viewModel, 0),
                        clickHandler = CorporateActionDetailClickHandler(itemId, controls, 1),
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // isGeneralMeeting is nullable, and comparing it with true treats null as not
                    // a general meeting.
                    val isGrandMeeting = s.data.isGeneralMeeting == true
                    // The type 1 list handler adds or removes meeting numbers in selectedItems,
                    // which feeds both the list below and the button's enabled flag.
                    val meetingList = viewModel.selectedItems
                    // The branches are checked in order. For example, an event with eventType MAND
                    // that also has options shows only the mandatory event section.
                    if (isGrandMeeting) {
                        // meetingNr is turned into a string because the type 1 handler casts its
                        // argument to String.
                        GrandMeetingList(
                            controls = controls,
                            item = s.data,
                            selectedMeetingNrs = meetingList.toImmutableList(),
                            onMeetingSelected = { corporateActionDetailListHandler(viewModel, 1)(it.meetingNr.toString()) },
                        )
                    } else if (s.data.eventType == "MAND" || s.data.category == "OTHR") {
                        CorporateActionDetailMandatoryEvent(controls, s.data)
                    } else if (s.data.hasOptions()) {
                        CorporateActionDetailOptionsComponent(controls, viewModel, s.data)
                    }
                    // For a general meeting, the button appears only when the view model is
                    // enabled. It stays disabled until a meeting is picked, and type 2 navigates
                    // to Participation.
                    if (isGrandMeeting && viewModel.isEnabled) {
                        Spacer(modifier = Modifier.height(48.dp))
                        BoleroButton(
                            text = stringResource(id = R.string.corporateactions_detail_grand_meeting_cta_label),
                            enabled = meetingList.isNotEmpty(),
                            onClick = corporateActionDetailClickHandler(itemId, controls, 2),
                        )
                    } else if (s.data.eventType != "MAND" && s.data.category != "OTHR" && s.data.hasOptions() && viewModel.isEnabled) {
                        // This branch repeats the options condition above, so the sign button
                        // appears only under the options section.
                        Spacer(modifier = Modifier.height(48.dp))
                        // The view model is passed, not controls, because type 3 casts its
                        // argument to CorporateActionDetailViewModel. It signs only while
                        // detailState is Success, and the button is enabled only when isDirty.
                        BoleroButton(
                            text = stringResource(id = R.string.corporateactions_detail_cta_label),
                            enabled = viewModel.isDirty,
                            onClick = corporateActionDetailClickHandler(itemId, viewModel, 3),
                        )
                    }
                }
            }
        }
    }
}
