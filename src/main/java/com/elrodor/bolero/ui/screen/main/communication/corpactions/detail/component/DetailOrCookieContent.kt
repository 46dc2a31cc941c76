/*
 * Puts two different composable calls behind one invoke, and the constructor used decides which
 * one runs. One constructor sets the meeting detail and its callback, so invoke draws a general
 * meeting detail item. The other sets the screen controls and cookie view model, so invoke draws
 * the cookie statement screen. The two flags mean different things in each mode.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.SelectGeneralMeetingCallback
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementScreen
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel

/**
 * The private primary constructor means callers can only use the two public constructors, each of
 * which fills one group of fields and leaves the other group null.
 */
class DetailOrCookieContent private constructor(
    private val detail: CorporateActionDetailResponse.GeneralMeeting.Detail?,
    private val onMeetingSelected: SelectGeneralMeetingCallback?,
    private val controls: ScreenControls?,
    private val viewModel: CookieStatementViewModel?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    // Recomposition flags of the composable that is redrawn
    private val changed: Int
) {
    /**
     * isPastEvent becomes firstFlag and isSelected becomes secondFlag.
     */
    constructor(
        detail: CorporateActionDetailResponse.GeneralMeeting.Detail,
        isPastEvent: Boolean,
        isSelected: Boolean,
        onMeetingSelected: SelectGeneralMeetingCallback,
        changed: Int
    ) : this(detail, onMeetingSelected, null, null, isPastEvent, isSelected, changed)

    constructor(
        controls: ScreenControls,
        viewModel: CookieStatementViewModel,
        firstFlag: Boolean,
        secondFlag: Boolean,
        changed: Int
    ) : this(null, null, controls, viewModel, firstFlag, secondFlag, changed)

    @Composable
    operator fun invoke() {
        // A past event is drawn disabled because isEnabled is the negation of firstFlag.
        if (detail != null && onMeetingSelected != null) {
            GeneralMeetingDetailItem(
                detail = detail,
                isEnabled = !firstFlag,
                isChecked = secondFlag,
                onMeetingSelected = onMeetingSelected,
            )
        } else if (controls != null && viewModel != null) {
            // The flags are passed through to the cookie screen unchanged.
            CookieStatementScreen(controls, viewModel, firstFlag, secondFlag)
        }
    }

}
