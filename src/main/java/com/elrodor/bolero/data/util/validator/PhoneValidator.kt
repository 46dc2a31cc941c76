/*
 * Validates an optional phone number that must start with 0032, and normalizes input by keeping
 * only digits and stripping that prefix.
 */
package com.elrodor.bolero.data.util.validator

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import kotlin.text.Regex

object PhoneValidator {

    fun validatePhone(phone: String?, resources: BoleroResources): ValidationResult = when {
        // Null, blank or the bare prefix "0032" counts as no number entered, so it passes.
        phone == null || isEmptyNumber(phone) -> ValidationResult.Valid()
        !phone.startsWith("0032") -> {
            ValidationResult.Invalid(resources.getFormattedString(R.string.error_phoneCountryCodeNotAllowed, "0032"))
        }
        // Accepts "0032" plus 8 digits, as in "003212345678", or "00324" plus 8 digits, as in
        // "0032412345678". A 9-digit rest that does not start with 4 fails.
        !Regex("^0032[0-9]{8}$").matches(phone) && !Regex("^00324[0-9]{8}$").matches(phone) -> ValidationResult.Invalid(resources.getString(R.string.error_phoneFormat))
        else -> ValidationResult.Valid()
    }

    fun isEmptyNumber(phone: String?) = phone.isNullOrBlank() || phone == "0032"

    /**
     * Trims, drops non-digits, then removes one leading "0032", so " 0032 12 34 56 78" becomes
     * "12345678"; null stays null.
     */
    fun normalizePhoneNumber(phone: String?) =
        phone?.trim()?.filter { it.isDigit() }?.let { phoneNumber -> phoneNumber.removePrefix("0032") }

}
