/*
 * Supplies the newsletters screen with function objects. One runs either back navigation or the
 * view model's save. The other decides whether saving is allowed by comparing the current
 * subscription and email values with their initial ones and checking the email through
 * EmailValidator.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.validator.EmailValidator
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The newsletters screen's actions: kind 0 saves the changes through [viewModel], kind 2 is the
 * header's back action on [controls].
 */
class NewslettersActionHandler private constructor(
    private val kind: Int,
    private val viewModel: NewslettersViewModel?,
    private val controls: ScreenControls?,
) : () -> Unit {
    constructor(viewModel: NewslettersViewModel) : this(0, viewModel, null)
    constructor(kind: Int, viewModel: NewslettersViewModel) : this(kind, viewModel, null)
    constructor(kind: Int, controls: ScreenControls) : this(kind, null, controls)

    override fun invoke() {
        when (kind) {
            // Only kind 2 navigates, and every other kind calls save, including the 0 that the
            // one-argument constructor sets. So a handler built from controls alone is only usable
            // with kind 2, because viewModel is null there.
            2 -> BackButtonHandler(controls!!).invoke()
            else -> viewModel!!.onSaveButtonClicked()
        }
    }
}

class BackButtonHandler(
    private val controls: ScreenControls
) : () -> Unit {
    override fun invoke() {
        controls.navController.navigateUp()
    }
}

class SaveButtonEnabledActionHandler(
    private val viewModel: NewslettersViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        val state = viewModel.getState()
        val data = state.asSuccess()?.data
        val subscriptions = viewModel.subscriptionUiStates

        // With no subscription list this is false, so only an email change can enable saving.
        val hasSubscriptionChanged = subscriptions?.any {
            it.initialChecked != it.checkedState.value
        } == true

        // A null list yields null here, which the check below treats like a selection, so
        // validation runs. For example, if the single subscription is toggled from on to off and
        // the email is unchanged, validation is skipped and the handler returns true.
        val anySubscriptionSelected = subscriptions?.any {
            it.checkedState.value
        }

        // The email only has to be valid unless every subscription is turned off
        val emailValidationResult = if (anySubscriptionSelected != false) {
            EmailValidator.validateEmail(
                data?.emailState?.value?.text,
                viewModel.controls.resources
            ).isValid()
        } else {
            true
        }

        val hasEmailChanged =
            data?.initialEmail != data?.emailState?.value?.text

        return emailValidationResult &&
            (hasEmailChanged || hasSubscriptionChanged)
    }
}
