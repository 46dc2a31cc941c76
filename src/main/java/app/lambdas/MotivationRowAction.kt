/*
 * Restart lambda that replays one of three shape-based indicator composables or an account row,
 * selected by caseIndex, with one captured value and a boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Shape
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.common.checkbox.checkboxBorder
import com.elrodor.bolero.ui.component.common.radio.RadioIndicatorBorder
import com.elrodor.bolero.ui.component.common.radio.RadioIndicatorSurface
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountRow

class MotivationRowAction private constructor(
    private val caseIndex: Int,
    private val value: Any?,
    private val flag: Boolean,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * An account row always maps to case 3, which reaches the else branch.
     */
    constructor(account: AccountsResponse.Row, flag: Boolean, changedFlags: Int) :
        this(3, account, flag, changedFlags)

    /**
     * The caller passes the case here; since value holds a Shape, only 0, 1 or 2 match a cast in
     * invoke.
     */
    constructor(flag: Boolean, shape: Shape, changedFlags: Int, caseIndex: Int) :
        this(caseIndex, shape, flag, changedFlags)

    /**
     * The runtime's changed argument is ignored; each branch passes the captured flags with their
     * lowest bit set, so changedFlags 6 becomes 7 before updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> RadioIndicatorSurface(flag, value as Shape, composer, updateChangedFlags(changedFlags or 1))
            1 -> RadioIndicatorBorder(flag, value as Shape, composer, updateChangedFlags(changedFlags or 1))
            2 -> checkboxBorder(flag, value as Shape, composer, updateChangedFlags(changedFlags or 1))
            else ->  AccountRow(value as AccountsResponse.Row, flag, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}

// The indicators and the account row, each in the caller's composition with the captured values.
private fun RadioIndicatorSurface(enabled: Boolean, shape: Shape, composer: Composer, changed: Int) =
    app.compose.composeWith(composer) { RadioIndicatorSurface(enabled, shape) }

private fun RadioIndicatorBorder(enabled: Boolean, shape: Shape, composer: Composer, changed: Int) =
    app.compose.composeWith(composer) { RadioIndicatorBorder(enabled, shape) }

/**
 * flag arrives as isSelected; as with the indicator wrappers, the call without a composer reaches
 * the imported composable.
 */
private fun AccountRow(accountRow: AccountsResponse.Row, isSelected: Boolean, composer: Composer, changed: Int) =
    app.compose.composeWith(composer) { AccountRow(accountRow, isSelected) }
