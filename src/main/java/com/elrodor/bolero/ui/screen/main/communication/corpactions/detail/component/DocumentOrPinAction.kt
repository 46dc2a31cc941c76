/*
 * A parameterless action with two modes, fixed by which constructor built it. In document mode, a
 * length of 1 opens the first document directly, and any other length opens the document
 * selection. In PIN mode, every call gives haptic feedback, and a PIN that has reached the
 * required length is confirmed and then cleared.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.OpenDocumentSelectionCallback
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.SelectGeneralMeetingCallback

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click lambda is expected.
 */
class DocumentOrPinAction private constructor(
    private val length: Int,
    private val openDocument: SelectGeneralMeetingCallback?,
    private val allDocuments: List<*>?,
    private val openDocumentSelection: OpenDocumentSelectionCallback?,
    private val haptic: HapticFeedback?,
    private val onPinConfirm: ((String) -> Unit)?,
    private val input: MutableState<String>?
) : () -> Unit {

    constructor(
        length: Int,
        openDocument: SelectGeneralMeetingCallback,
        allDocuments: List<*>,
        openDocumentSelection: OpenDocumentSelectionCallback
    ) : this(length, openDocument, allDocuments, openDocumentSelection, null, null, null)

    /**
     * Here length is the required PIN length, and input is the shared state that the PIN entry
     * writes into.
     */
    constructor(
        haptic: HapticFeedback,
        length: Int,
        onPinConfirm: (String) -> Unit,
        input: MutableState<String>
    ) : this(length, null, null, null, haptic, onPinConfirm, input)

    override fun invoke() {
        // PIN mode is checked first. For example, with length 4, the input "123" only triggers the
        // haptic feedback, while "1234" is confirmed and reset to empty.
        if (haptic != null && onPinConfirm != null && input != null) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // Only confirm once the full length has been entered
            if (input.value.length == length) {
                // Send the signal the user has filled in the length
                onPinConfirm.invoke(input.value)
                // Clear for next time
                input.value = ""
            }
        } else if (openDocument != null && allDocuments != null && openDocumentSelection != null) {
            // A single document opens directly, otherwise the selection is shown
            if (length == 1) {
                // Only the first element is opened, and it is passed to the callback untyped.
                openDocument.invoke(allDocuments.first())
            } else {
                // Any length other than 1, including 0, leads to the selection.
                openDocumentSelection.invoke()
            }
        }
    }

}
