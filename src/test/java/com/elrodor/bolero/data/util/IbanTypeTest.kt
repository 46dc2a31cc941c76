package com.elrodor.bolero.data.util

import com.elrodor.bolero.data.util.iban.IbanType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Belgian IBAN check used before money is transferred out.
 */
class IbanTypeTest {

    @Test
    fun acceptsAValidBelgianIbanWithOrWithoutSpaces() {
        assertTrue(IbanType.Belgium.isValid("BE68 5390 0754 7034"))
        assertTrue(IbanType.Belgium.isValid(" BE68539007547034 "))
    }

    @Test
    fun rejectsWrongCheckDigitsLengthCountryAndLowercase() {
        assertFalse(IbanType.Belgium.isValid("BE69 5390 0754 7034"))
        assertFalse(IbanType.Belgium.isValid("BE68 5390 0754 703"))
        assertFalse(IbanType.Belgium.isValid("NL91 ABNA 0417 1643 00"))
        assertFalse(IbanType.Belgium.isValid("be68 5390 0754 7034"))
    }
}
