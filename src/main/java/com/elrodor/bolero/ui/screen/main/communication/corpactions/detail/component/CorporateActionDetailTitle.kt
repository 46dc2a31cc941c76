package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

/**
 * Title of a corporate action: the meeting title for general meetings, else the description or the reference.
 */
internal class CorporateActionDetailTitle(
    private val response: CorporateActionDetailResponse?,
) {

    @Composable
    operator fun invoke(): String? {
        response ?: return null
        // A general meeting without a title returns null and does not fall back to the
        // description.
        if (response.isGeneralMeeting == true) {
            return response.generalMeeting?.title
        }

        // A blank description falls back to caRef, which may itself be null.
        return response.description?.takeIf {
            it.isNotBlank()
        } ?: response.caRef
    }
}
