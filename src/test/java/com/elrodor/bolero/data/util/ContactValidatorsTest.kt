package com.elrodor.bolero.data.util

import android.app.Application
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.validator.EmailValidator
import com.elrodor.bolero.data.util.validator.PhoneValidator
import com.elrodor.bolero.data.util.validator.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The checks on the contact details a client edits: a Belgian phone number, an e-mail address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ContactValidatorsTest {

    private val resources get() = BoleroResources(RuntimeEnvironment.getApplication())

    @Test
    fun acceptsBelgianFixedAndMobileNumbersAndNoNumber() {
        assertTrue(PhoneValidator.validatePhone("003212345678", resources).isValid)
        assertTrue(PhoneValidator.validatePhone("0032470123456", resources).isValid)
        assertTrue(PhoneValidator.validatePhone(null, resources).isValid)
        assertTrue(PhoneValidator.validatePhone("0032", resources).isValid)
    }

    @Test
    fun aForeignPrefixGetsItsOwnMessageBeforeTheFormatCheck() {
        val foreign = PhoneValidator.validatePhone("0031612345678", resources) as ValidationResult.Invalid
        val malformed = PhoneValidator.validatePhone("0032 470 12 34 56", resources) as ValidationResult.Invalid
        assertFalse(foreign.isValid)
        assertFalse(malformed.isValid)
        assertNotEquals(foreign.message, malformed.message)
        assertEquals("470123456", PhoneValidator.normalizePhoneNumber("0032 470 12 34 56"))
    }

    @Test
    fun emailNeedsAnAddressOfTheUsualForm() {
        assertTrue(EmailValidator.validateEmail("jan.peeters+bolero@example.be", resources).isValid)
        assertFalse(EmailValidator.validateEmail("", resources).isValid)
        assertFalse(EmailValidator.validateEmail("jan.peeters@", resources).isValid)
        assertFalse(EmailValidator.validateEmail("jan peeters@example.be", resources).isValid)
    }
}
