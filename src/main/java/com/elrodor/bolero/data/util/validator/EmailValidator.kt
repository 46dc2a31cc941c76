/*
 * Checks an optional e-mail string and returns Valid, or Invalid carrying a localized message;
 * null or empty input gets the empty-field message before any pattern test.
 */
package com.elrodor.bolero.data.util.validator

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import kotlin.text.Regex

object EmailValidator {

    fun validateEmail(email: String?, resources: BoleroResources): ValidationResult =
        if (email.isNullOrEmpty()) ValidationResult.Invalid(resources.getString(R.string.error_emailFieldEmpty))
        else if (!Regex("[a-zA-Z0-9+._%\\-]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*\\.[a-zA-Z]{2,6}").matches(email)) ValidationResult.Invalid(resources.getString(R.string.error_emailFieldFormat))
        else ValidationResult.Valid()

}
