/*
 * Builds the prefilled text for a corporate-action participation request and passes it to the
 * shared contact-message screen. From the optional detail response, it keeps the general-meeting
 * entries whose numbers the user selected, formats their dates, rounds the dividend and formats
 * the reference date. These values fill localized string resources that are joined into one
 * message. The screen reports itself to analytics once, when it enters composition.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.participation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageScreen
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel

import java.util.Locale

import kotlin.math.roundToInt

@Composable
fun CorporateActionParticipationScreen(
    controls: ScreenControls,
    model: ContactMessageViewModel,
    response: CorporateActionDetailResponse?,
    selectedMeetingNrs: List<String>,
) {
    // Keyed on Unit, so tracking runs once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCorporateEventParticipationRequestScreen())
    }
    // meetingNr is compared as text, so meeting 3 matches the entry "3". A missing response,
    // meeting or detail list gives an empty selection.
    val selectedOptions =
        response?.let {
            response.generalMeeting?.details?.filter { detail ->
                selectedMeetingNrs.contains(detail.meetingNr.toString())
            }
        } ?: emptyList()
    // Used as the date for any selected option that has no date of its own.
    val localizedDateFormatted =
        response
            ?.generalMeeting
            ?.details
            ?.firstOrNull()
            ?.dateTime
            ?.let {
                DateFormatter.formatDateTimeSafe(
                    it,
                    controls.resources,
                )
            } ?: ""
    // roundToInt rounds half up, so a dividend of 2.5 becomes 3. A missing dividend stays null.
    val intDividend = response?.data?.dividend?.roundToInt()
    val refDateFormatted =
        DateFormatter.formatDateTimeSafe(
            response?.referenceDate,
            controls.resources,
        ) ?: ""
    val listString = selectedOptions.map { cDetail ->
        stringResource(
            R.string.corporate_action_participation_option_selection,
            cDetail.dateTime?.let {
                DateFormatter.formatDateTimeSafe(
                    it,
                    controls.resources,
                )
            } ?: localizedDateFormatted,
            cDetail.description ?: "",
        )
    }
    val title =
        stringResource(
            R.string.corporate_action_participation,
        )
    val actionLabel =
        stringResource(
            R.string.corporate_action_participation_confirm_information,
        )
    // Null when there is no response, so the contact screen then gets no prefilled message. With
    // no selected options the direct message is used. Otherwise the options are separated by blank
    // lines and end with one, so two options give "A\n\nB\n\n".
    val initialInformation =
        response?.let { response ->
            val stateName = response.stateName
            val capName = response.capName
            val initialInformation =
                if (selectedOptions.isEmpty()) {
                    stringResource(
                        R.string.corporate_action_participation_direct_initial_message,
                        capName?.lowercase(Locale.getDefault()) ?: "",
                        stateName ?: "",
                    )
                } else {
                    stringResource(
                        R.string.corporate_action_participation_initial_message,
                        capName?.lowercase(Locale.getDefault()) ?: "",
                        stateName ?: "",
                        listString.joinToString(separator = "\n\n") + "\n\n",
                    )
                }
            // Both variants end with the same closing part, in which a missing dividend or
            // reference date becomes an empty string.
            initialInformation + stringResource(
                R.string.corporate_action_participation_part_3,
                intDividend?.toString() ?: "",
                refDateFormatted,
            )
        }

    ContactMessageScreen(
        controls = controls,
        viewModel = model,
        title = title,
        message = initialInformation,
        onBack = AuthMethodsNavAction(controls, 19),
    )
}
