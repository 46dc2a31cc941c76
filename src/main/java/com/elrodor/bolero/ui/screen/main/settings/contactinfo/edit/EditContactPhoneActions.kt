/*
 * Holds the phone screen's actions and checks as receiver lambdas on its view model. The
 * save-enabled check compares the stored home number with the first field and the stored mobile
 * number with the second, after normalising both sides. A number PhoneValidator treats as empty
 * becomes null, so a blank field matches a missing stored number; for example, both empty gives
 * false for that pair.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.validator.PhoneValidator

object EditContactPhoneActions {

    val onSavePhoneButtonClicked: EditContactPhoneNumberViewModel.() -> Unit = {
        onSaveButtonClicked()
    }

    /**
     * Both error checks trim the field text before asking the view model.
     */
    val isPrimaryPhoneNumberError: EditContactPhoneNumberViewModel.() -> Boolean = {
        isInvalidPhoneNumber(phoneNumber.text.trim())
    }

    val isSecondaryPhoneNumberError: EditContactPhoneNumberViewModel.() -> Boolean = {
        isInvalidPhoneNumber(secondaryPhoneNumber.text.trim())
    }

    // True when either number differs from the stored one after normalisation
    val isSavePhoneNumberButtonEnabled: EditContactPhoneNumberViewModel.() -> Boolean = {
        val promiseData = loadState.value.asSuccess()?.data

        val take1 =
            (PhoneValidator.normalizePhoneNumber(promiseData?.findHomePhoneNumber()?.let { it.value ?: it.oldValue })
                .takeIf { PhoneValidator.isEmptyNumber(it).not() }
                    != PhoneValidator.normalizePhoneNumber(phoneNumber.text).takeIf { PhoneValidator.isEmptyNumber(it).not() })
        val take2 =
            (PhoneValidator.normalizePhoneNumber(promiseData?.findMobilePhoneNumber()?.let { it.value ?: it.oldValue })
                .takeIf { PhoneValidator.isEmptyNumber(it).not() }
                    != PhoneValidator.normalizePhoneNumber(secondaryPhoneNumber.text)
                .takeIf { PhoneValidator.isEmptyNumber(it).not() })
        take1 || take2
    }

    /**
     * Needs canSave plus no error on either field.
     */
    val isSavePhoneNumberButtonEnabledAndRequiresPhoneVerification: EditContactPhoneNumberViewModel.() -> Boolean = {
        canSave && primaryError == null && secondaryError == null
    }

}
